// Stand-in for the Baidu map SDK's BitmapDescriptor: the image of a marker, here the drawable
// resource it comes from.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
