package com.prirelio.testing;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;


import com.prirelio.util.StateTag;
import com.prirelio.util.StorageUtil;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Small media files made for a run with the host's ffmpeg, in the app's local folders
 * ({@code STORAGE_PATH/<LOGO_NAME>/...}). The host cannot decode video, so the platform's
 * MediaPlayer and MediaMetadataRetriever shadows are told each made video's real length.
 */
public final class LocalMedia {

    private LocalMedia() {
    }

    /** {@code STORAGE_PATH/<LOGO_NAME>/sub}, made if missing. */
    public static File folder(String sub) {
        File dir = new File(StorageUtil.STORAGE_PATH + "/" + StateTag.LOGO_NAME + "/" + sub);
        dir.mkdirs();
        return dir;
    }

    /** A test-pattern video of {@code seconds}, one key frame a frame (so cuts land exactly). */
    public static File video(File dir, String name, int seconds) throws IOException {
        File file = new File(dir, name);
        run("/usr/bin/ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "testsrc=duration=" + seconds + ":size=96x64:rate=10", "-g", "1", file.getPath());
        hostReads(file);
        return file;
    }

    /**
     * The host's part for a video on the phone: the platform's MediaPlayer and MediaMetadataRetriever
     * shadows are told its real length, which is returned in ms.
     */
    public static int hostReads(File video) throws IOException {
        ShadowMediaPlayer.MediaInfo info = mediaInfo(video);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), info);
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + info.duration);
        return info.duration;
    }

    /** What the platform player knows of a video: its length as ffprobe reads it; its first frame shows at once. */
    public static ShadowMediaPlayer.MediaInfo mediaInfo(File video) throws IOException {
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo((int) Math.round(duration(video) * 1000), 10);
        info.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        return info;
    }

    /** A one-frame JPEG. */
    public static File photo(File dir, String name) throws IOException {
        File file = new File(dir, name);
        run("/usr/bin/ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=32x24",
                "-frames:v", "1", file.getPath());
        return file;
    }

    /** The length in seconds that ffprobe reads from the file. */
    public static double duration(File file) throws IOException {
        return Double.parseDouble(run("/usr/bin/ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", file.getPath()).trim());
    }

    private static String run(String... command) throws IOException {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (process.waitFor() != 0) {
                throw new IOException(String.join(" ", command) + ": " + out);
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return out;
    }
}
