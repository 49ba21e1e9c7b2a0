// Stand-in for libvlc's Media (see LibVLC). It opens nothing, so it reads no input and its
// statistics stay at zero.
package org.videolan.libvlc;

import android.net.Uri;

public class Media {

    public Media(LibVLC libVLC, Uri uri) {
    }

    public Media(LibVLC libVLC, String path) {
    }

    /**
     * Chooses hardware or software decoding. Nothing is decoded here.
     */
    public void setHWDecoderEnabled(boolean enabled, boolean force) {
    }

    /**
     * Frees the media. The stand-in holds nothing.
     */
    public void release() {
    }

    /**
     * Input bitrate from the input statistics; no input is read, so it is 0.
     */
    public float getBitrate() {
        return 0f;
    }

    /**
     * Pictures lost by the video output; no picture is ever shown, so none is lost.
     */
    public int getLostPictures() {
        return 0;
    }
}
