// Stand-in for libvlc's IVLCVout, in the old API (its Callback has onNewLayout and
// onHardwareAccelerationError). The video output is given a SurfaceView and tells its callbacks
// when the surfaces are attached and detached; onNewLayout comes only from a decoder, which the
// stand-in does not have.
package org.videolan.libvlc;

import android.view.SurfaceView;

public interface IVLCVout {

    interface Callback {
        void onNewLayout(IVLCVout vlcVout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen);

        void onSurfacesCreated(IVLCVout vlcVout);

        void onSurfacesDestroyed(IVLCVout vlcVout);

        void onHardwareAccelerationError(IVLCVout vlcVout);
    }

    void setVideoView(SurfaceView videoSurfaceView);

    void addCallback(Callback callback);

    void removeCallback(Callback callback);

    void attachViews();

    void detachViews();
}
