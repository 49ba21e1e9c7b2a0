/*
 * Stand-in for bravobit's android-ffmpeg FFmpeg: instead of the library's bundled binary it runs
 * the host's ffmpeg program (/usr/bin/ffmpeg) with the same arguments on a background thread and
 * reports to the handler on the main looper, so remuxing and trimming really happen.
 */
package nl.bravobit.ffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FFmpeg {

    private static final String BINARY = "/usr/bin/ffmpeg";
    private static FFmpeg instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FFmpeg() {
    }

    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    /**
     * Runs ffmpeg with cmd (the arguments after the program name). onStart is called at once on
     * the calling thread; onSuccess or onFailure (the whole output) follows on the main looper.
     */
    public void execute(final String[] cmd, final ExecuteBinaryResponseHandler handler) {
        handler.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> args = new ArrayList<>();
                args.add(BINARY);
                for (String s : cmd) {
                    args.add(s);
                }
                StringBuilder output = new StringBuilder();
                int status;
                try {
                    Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
                    // No one answers ffmpeg's questions (such as overwriting a file).
                    process.getOutputStream().close();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        output.append(line).append('\n');
                    }
                    status = process.waitFor();
                } catch (Exception e) {
                    output.append(e);
                    status = -1;
                }
                final boolean ok = status == 0;
                final String message = output.toString();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            handler.onSuccess(message);
                        } else {
                            handler.onFailure(message);
                        }
                    }
                });
            }
        }, "ffmpeg").start();
    }
}
