// Stand-in for libvlc's LibVLC, in the old API the app was written against (new LibVLC(options)
// without a Context). The served libvlc has another API and native code that cannot load on a JVM.
// This instance holds no engine: the options are accepted and ignored.
package org.videolan.libvlc;

import java.util.ArrayList;

public class LibVLC {

    public LibVLC(ArrayList<String> options) {
    }

    /**
     * Frees the engine. The stand-in holds none.
     */
    public void release() {
    }
}
