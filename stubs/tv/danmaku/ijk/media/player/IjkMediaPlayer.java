// Stand-in for ijkplayer's IjkMediaPlayer (ijkplayer and its native libijkplayer.so are not
// served). Only the static members the app calls are here: there are no native libraries to load
// and no native profiler to drive, so all three do nothing. The app plays video through the
// platform MediaPlayer (com.torvevia.player.IjkVideoView).
package tv.danmaku.ijk.media.player;

public final class IjkMediaPlayer {

    private IjkMediaPlayer() {
    }

    /**
     * Loads the player's native libraries once per process; a null loader means the default one.
     * The stand-in has no native libraries.
     */
    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    /**
     * Starts native profiling of the named library. The stand-in has no native code to profile.
     */
    public static void native_profileBegin(String libName) {
    }

    /**
     * Ends the profiling begun by native_profileBegin.
     */
    public static void native_profileEnd() {
    }
}
