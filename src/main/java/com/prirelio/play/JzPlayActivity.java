/*
 * Plays one video from the "path" intent extra in a Jzvd player with the JZMediaAliyun engine,
 * beside a Google map that draws the recording's GPS track as playback moves. initViewData binds
 * the network, reads the intent and sets up the player, then requests the map asynchronously;
 * onMapReady loads the track points. The player's progress, reset and seek callbacks share points,
 * line, lastMarker and lastPosition to extend a red polyline and move a marker by one point per
 * whole second of video. For URLs containing "http", a JzPlayerStatus is posted on create and on
 * destroy. onDestroy releases the players and calls bindWifi.
 */
package com.prirelio.play;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.prirelio.base.BaseActivity;
import com.prirelio.event.EventBusMgr;
import com.prirelio.event.msg.JzPlayerStatus;
import com.prirelio.play.CustomMedia.JZMediaAliyun;
import com.prirelio.util.FileUtil;
import com.prirelio.util.GoogleMapHelper;
import com.prirelio.util.Logger;
import com.prirelio.util.NetworkManager;
import com.prirelio.util.StorageUtil;
import com.prirelio.util.Tool;
import com.prirelio.widget.callback.IJzVideoListener;
import com.caltadex.npview.R;
import com.caltadex.philipscamera.databinding.ActivityJzPlayBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JzPlayActivity extends BaseActivity<ActivityJzPlayBinding> implements OnMapReadyCallback {
    private static final String TAG = "JzPlayActivity";
    /**
     * The file path or URL taken from the intent; it also locates the track file and decides
     * whether JzPlayerStatus events are posted.
     */
    private String url;

    private String name;

    /**
     * Playback position in milliseconds at which the track was last advanced; progress only moves
     * the track once the position is at least 1000 ms past this.
     */
    private long lastPosition = 0;

    SupportMapFragment mapFragment;
    GoogleMapHelper mapHelper;
    /**
     * Track points in file order, one per accepted GPRMC line; index i is drawn at second i of
     * playback, and the field stays null until onMapReady runs.
     */
    List<LatLng> points;
    /**
     * The polyline shared by both paint methods, created on first use and dropped on reset so that
     * the next point starts a new line.
     */
    private Polyline line = null;

    /**
     * The moving position marker; the previous one is removed before each new one is added, so at
     * most one is kept here.
     */
    private Marker lastMarker = null;

    private boolean isFirstLocation = true;

    @Override
    protected ActivityJzPlayBinding getViewBinding() {
        return ActivityJzPlayBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViewData() {
        // Network binding comes before playback starts, and onDestroy undoes it with bindWifi.
        NetworkManager.getInstance().bindNetwork();
        getData();
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is sent to backFinish instead of super.onKeyDown, so a back press in fullscreen
        // only leaves fullscreen.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                backFinish();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused through Jzvd when the activity goes to the background.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.e(TAG, "onDestroy: ");
        if (url.toLowerCase().contains("http")) {
            EventBusMgr.post(new JzPlayerStatus(false));
        }
        // The media interface is released directly only when the current player's state is not 7;
        // releaseAllVideos then runs in every case.
        if (JzvdStd.CURRENT_JZVD != null && JzvdStd.CURRENT_JZVD.state != 7) {
            JzvdStd.CURRENT_JZVD.mediaInterface.release();
        }
        Jzvd.releaseAllVideos();
        NetworkManager.getInstance().bindWifi();
    }

    private void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("path");
            File file = new File(url);
            name = file.getName();
        } else {
            finish();
        }

        Logger.e(TAG, "onCreate: " + url);
        if (url.toLowerCase().contains("http")) {
            EventBusMgr.post(new JzPlayerStatus(true));
        }
    }

    private void initViews() {
        // The title comes from the file name, and JZMediaAliyun is the class the player builds to
        // decode the media.
        binding.jzVideo.setUp(url, name, 0, JZMediaAliyun.class);
        binding.jzVideo.setJzVideoListener(new IJzVideoListener() {
            @Override
            public void onProgress(int percent, long position, long duration) {
                // At position 0 the track starts over: its first point goes on the line and gets a
                // "start" marker, and the camera moves to it.
                if (position == 0) {
                    if (points == null || points.isEmpty()) {
                        return;
                    }
                    paintTrackByPoint(points.get(0));
                    Marker startMarker = mapHelper.addMarker(points.get(0));
                    mapHelper.move2Location(points.get(0));
                    startMarker.setTitle("start");
                } else {
                    // Example: lastPosition 2000 and position 3400 give a 1400 difference, so
                    // lastPosition becomes 3400 and the index is 3400 / 1000 = 3, drawn only if
                    // points has more than 3 entries.
                    if (position - lastPosition >= 1000) {
                        lastPosition = position;
                        if (points != null && points.size() > lastPosition / 1000) {
                            int index = (int) lastPosition / 1000;
                            paintTrackByPoint(points.get(index));
                            if (lastMarker != null) {
                                lastMarker.remove();
                            }
                            lastMarker = mapHelper.addMarker(points.get(index));
                        }
                    }
                }
            }

            @Override
            public void onReset() {
                // Clearing the map removes the line and markers, so both references are dropped
                // and the next point builds fresh ones; lastPosition returns to 0 in any case.
                if (mapHelper != null) {
                    mapHelper.clear();
                    line = null;
                    lastMarker = null;
                }
                lastPosition = 0;
            }

            @Override
            public void onSeekto(Long seekPosition) {
                // Example: a seek to 2500 ms gives seekIndex 2. At i = 0 a start marker is placed,
                // the camera moves and point 0 goes on the line; at i = 1 and 2 the marker moves,
                // ending on points[2].
                if (points != null && points.size() > seekPosition / 1000) {
                    int seekIndex = (int) (seekPosition / 1000);
                    for (int i = 0; i <= seekIndex; i++) {
                        if (i == 0) {
                            Marker startMarker = mapHelper.addMarker(points.get(i));
                            mapHelper.move2Location(points.get(0));
                            startMarker.setTitle("start");
                            paintTrackByPoint(points.get(i));
                        } else {
                            if (lastMarker != null) {
                                lastMarker.remove();
                            }
                            lastMarker = mapHelper.addMarker(points.get(i));
                        }
                    }
                }
            }
        });
        // NORMAL_ORIENTATION is a static field on Jzvd, so this setting applies to every player,
        // not just this one. Leaving fullscreen (its button or back) turns the screen back to it.
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // Playback starts before the map exists, so early progress callbacks find points null and
        // return.
        binding.jzVideo.startVideo();
        binding.jzVideo.backButton.setVisibility(View.VISIBLE);
        binding.jzVideo.backButton.setOnClickListener(v -> backFinish());

        binding.jzVideo.fullscreenButton.setOnClickListener(v -> {
            // screen 1 is fullscreen: switch back to normal
            if (binding.jzVideo.screen == Jzvd.SCREEN_FULLSCREEN) {
                Log.i(TAG, "onClick: normal " + binding.jzVideo.screen);
                JZUtils.setRequestedOrientation(this, Jzvd.NORMAL_ORIENTATION);
                binding.jzVideo.setScreenNormal();
                binding.jzVideo.backButton.setVisibility(View.VISIBLE);
            } else {
                Log.i(TAG, "onClick: full " + binding.jzVideo.screen);
                JZUtils.setRequestedOrientation(this, Jzvd.FULLSCREEN_ORIENTATION);
                binding.jzVideo.setScreenFullscreen();
            }
        });
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_map);
        // getMapAsync calls onMapReady on this activity later.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        // The map toolbar is switched off, and the zoom controls and compass are switched on.
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.getUiSettings().setCompassEnabled(true);
        // The helper is made only once, so a second ready callback reuses it and its map.
        if (null == mapHelper) {
            mapHelper = new GoogleMapHelper(googleMap);
        }
        // Map clicks get an empty handler.
        mapHelper.setMapClickable(latLng -> {
        });
        // The track is the video's own NMEA file beside it (as OreVideoActivity reads it), read only
        // here. Until the map is ready, progress callbacks see null points and return early.
        points = anylsisTrackFile(new File(url).getParent() + "/" + name.substring(0, name.lastIndexOf(".")) + ".NMEA");
    }

    private List<LatLng> anylsisTrackFile(String filePath) {
        Logger.i(TAG, "anylsisTrackFile: " + filePath);
        // A missing or empty file yields an empty list, and then no track is drawn.
        String locationStr = FileUtil.readTxtContent(filePath);
        List<LatLng> points = new ArrayList<>();
        if (!TextUtils.isEmpty(locationStr)) {
            String[] locationArr = locationStr.split("\n");
            for (int i = 0; i < locationArr.length; i++) {
                String locationO = locationArr[i];
                // $GPRMC sentence: field 2 is the status, 3 the latitude, 5 the longitude
                if (locationO.contains("GPRMC")) {
                    String[] splits = locationO.split(",");
                    // Example: "$GPRMC,123519,A,4807.038,N,01131.000,E" splits into [1]="123519",
                    // [2]="A", [3]="4807.038" and [5]="01131.000". Only status "A" lines are kept,
                    // and fields 3 and 5 pass through Tool.changGps; the hemisphere fields 4 and 6
                    // are not read.
                    if (splits.length > 5 && splits[2].equals("A")) {
                        Logger.e(TAG, "anylsisTrackFile: " + splits[3] + "==" + splits[5] + "=纬度=" + Tool.changGps(splits[3]) + "=经度=" + Tool.changGps(splits[5]));
                        points.add(new LatLng(Tool.changGps(splits[3]), Tool.changGps(splits[5])));
                    }
                }
            }
        }
        return points;
    }

    /**
     * Draws a whole list at once: a "start" marker on the first point and an "end" marker on the
     * last, with the camera moved to the last point, and every point added to the shared line.
     */
    private void paintTrack(List<LatLng> points) {
        if (points.size() > 0) {
            for (int i = 0; i <= points.size() - 1; i++) {
                LatLng point = points.get(i);
                if (i == 0) {
                    Marker startMarker = mapHelper.addMarker(point);
                    startMarker.setTitle("start");
                }
                if (i == points.size() - 1) {
                    Marker endMarker = mapHelper.addMarker(point);
                    endMarker.setTitle("end");
                    mapHelper.move2Location(point);
                }
                if (null == line) {
                    line = mapHelper.creatPolyLine(5, Color.RED);
                }
                mapHelper.addLinePoint(line, point);
            }
        }
    }

    /**
     * Adds one point to the shared line, creating a red line of width 5 if none exists yet.
     */
    private void paintTrackByPoint(LatLng point) {
        if (null == line) {
            line = mapHelper.creatPolyLine(5, Color.RED);
        }
        mapHelper.addLinePoint(line, point);
    }

    private void backFinish() {
        // In fullscreen, back first returns to portrait and the normal screen. It only finishes the
        // activity when not in fullscreen.
        if (binding.jzVideo.screen == Jzvd.SCREEN_FULLSCREEN) {
            Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            JZUtils.setRequestedOrientation(this, Jzvd.NORMAL_ORIENTATION);
            binding.jzVideo.setScreenNormal();
            binding.jzVideo.backButton.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    @Override
    protected void setAllScreen(boolean b) {
        // When b is false, the root view takes margins equal to the system bar and cutout insets
        // and consumes them, so child views get none; when b is true, no listener is set here.
        if (!b) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, windowInsets) -> {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                mlp.setMargins(insets.left, insets.top, insets.right, insets.bottom);
                v.setLayoutParams(mlp);
                return WindowInsetsCompat.CONSUMED;
            });
        }
    }

}
