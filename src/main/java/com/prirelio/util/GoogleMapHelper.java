/*
 * Wraps a GoogleMap and keeps its own lists of the markers and polylines it creates, so that they
 * can later be found, extended or removed. Each method that touches the map first checks through
 * checkInit that a map is set, and otherwise returns null, false or nothing. Markers take the icon
 * from the most recent setIcon call at the moment they are created. init can swap in another map,
 * and release clears everything before dropping the map.
 */
package com.prirelio.util;

import android.util.Log;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMapHelper {

    private static final String TAG = "GoogleMapHelper";

    private GoogleMap map = null;
    /**
     * Null until setIcon is called.
     */
    private BitmapDescriptor icon = null;
    private List<Marker> markers = null;
    private List<LatLng> latLngs = null;
    private List<Polyline> polylines = null;

    public GoogleMapHelper(GoogleMap map) {
        init(map);
        markers = new ArrayList<>();
        latLngs = new ArrayList<>();
        polylines = new ArrayList<>();
    }

    public void init(GoogleMap map) {
        this.map = map;
    }


    public void setIcon(int id) {
        icon = BitmapDescriptorFactory.fromResource(id);
    }

    public void setMapClickable(GoogleMap.OnMapClickListener onMapClickListener) {
        if (!checkInit()) {
            return;
        }
        map.setOnMapClickListener(onMapClickListener);
    }


    public Polyline creatPolyLine(int width, int color) {
        if (!checkInit()) {
            return null;
        }

        Polyline polyline1 = map.addPolyline(new PolylineOptions().width(width).color(color));

        Log.i(TAG, "creatPolyLine: ");
        polylines.add(polyline1);
        return polyline1;
    }

    public boolean addLinePoint(Polyline polyline, LatLng latLng) {
        if (!checkInit()) {
            return false;
        }

        // Only polylines made by creatPolyLine are matched; any other polyline returns false.
        for (Polyline p : polylines) {
            if (p.equals(polyline)) {
                Log.i(TAG, "addLinePoint: ");
                List<LatLng> points = p.getPoints();
                points.add(latLng);
                // The point list is written back with setPoints so that the added point reaches
                // the drawn line.
                p.setPoints(points);
                return true;
            }
        }

        return false;
    }


    public Marker addMarker(LatLng latLng) {
        if (!checkInit()) {
            return null;
        }
        Marker marker = map.addMarker(new MarkerOptions().position(latLng).icon(icon));
        markers.add(marker);
        return marker;
    }

    public boolean removeMarker(Marker marker) {
        if (!checkInit()) {
            return false;
        }
        // The marker is removed from the map but its entry stays in markers, so clear calls remove
        // on it again.
        for (Marker m : markers) {
            if (m.equals(marker)) {
                m.remove();
                return true;
            }
        }
        return false;
    }

    public boolean move2Location(LatLng latLng) {
        if (!checkInit()) {
            return false;
        }

        // The zoom level is fixed at 13 for every move.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
        // The result is true once the camera has been moved.
        return true;
    }

    public void clear() {
        // Tracked objects are removed even when no map is set; map.clear then removes anything
        // else drawn on the map.
        for (Marker m : markers) {
            m.remove();
        }
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        polylines.clear();
        markers.clear();
        latLngs.clear();
        if (checkInit()) {
            map.clear();
        }
    }

    public void release() {
        clear();
        // After this call, every checked method returns early until init supplies a map.
        map = null;
    }

    private boolean checkInit() {
        return map != null;
    }

}
