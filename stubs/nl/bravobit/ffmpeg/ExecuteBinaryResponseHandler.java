/*
 * Stand-in for bravobit's android-ffmpeg ExecuteBinaryResponseHandler: the callbacks of one
 * FFmpeg.execute run. Every method does nothing; callers override the ones they need.
 */
package nl.bravobit.ffmpeg;

public class ExecuteBinaryResponseHandler {

    /** Called before the program starts. */
    public void onStart() {
    }

    /** Called with the whole output when the program exits with a non-zero status. */
    public void onFailure(String message) {
    }

    /** Called with the whole output when the program exits with status 0. */
    public void onSuccess(String message) {
    }
}
