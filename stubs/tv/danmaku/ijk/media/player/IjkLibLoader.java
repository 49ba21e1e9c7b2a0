// Stand-in for ijkplayer's IjkLibLoader (ijkplayer is not served): the hook that loads the
// player's native libraries. Only the type is needed, as the parameter of
// IjkMediaPlayer.loadLibrariesOnce.
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
}
