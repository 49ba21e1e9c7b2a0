package com.prirelio.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.prirelio.testing.LocalMedia;
import com.prirelio.testing.MapEngine;
import com.prirelio.testing.Phone;
import com.prirelio.util.StateTag;
import com.prirelio.util.StorageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import camera.CameraServer;

/**
 * The start: runs the app the way Android does, with Robolectric as the host. The manifest's
 * Application has run; this starts the launcher activity of the manifest's MAIN/LAUNCHER filter
 * (or, as {@code am start -n} would, the activity -Dactivity names, with the -Dextra
 * {@code key:value} extras, whole numbers as ints), with the phone on the Wi-Fi named by -Dssid (none: on no Wi-Fi) and the camera stand-in
 * serving -Dmedia (default: an empty folder); -Dlocal copies a folder into the app's local
 * folder (StorageUtil.STORAGE_PATH/StateTag.LOGO_NAME), as if downloaded before; -Dnearby names a
 * Wi-Fi in range, which the phone joins when the app enables it. Each -Dtap (view id names, comma
 * separated) is clicked in turn, in the dialog that shows or else on the screen; {@code id#N} clicks
 * row N of that list (or child N of that view) and {@code id@N} long-presses it; {@code =TEXT}
 * clicks the shown view with that text, such as a setting's option. An activity that
 * the app starts within 20 s is started; another intent (share, a picture viewer) is printed.
 * After each step it prints the visible texts of the screen and saves a PNG of it in
 * target/screens/. Covered activities are paused and stopped. As the platform would, the host
 * gives video views their surface, and its players open the files and camera streams that ffprobe
 * reads, those copied in and those the app saves; its Google maps draw on a plain engine, whose
 * lines and markers are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppStart.HostMaps.class)
public class AppStart {

    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    private final String nearby = System.getProperty("nearby", "");
    private final Set<String> videosRead = new HashSet<>();
    private final Set<TextureView> surfacesGiven = new HashSet<>();
    private Activity screen;
    private ActivityController<? extends Activity> controller;

    @Test
    public void start() throws Exception {
        String media = System.getProperty("media", "");
        Path folder = media.isEmpty() ? Files.createTempDirectory("camera") : Path.of(media);
        CameraServer camera = new CameraServer(folder, Integer.getInteger("socksProxyPort", 10808));
        camera.start();
        try {
            Phone.allowEverything();
            String ssid = System.getProperty("ssid", "");
            Phone.joinWifi(ssid.isEmpty() ? null : ssid);
            String local = System.getProperty("local", "");
            if (!local.isEmpty()) {
                copy(Path.of(local), Path.of(StorageUtil.STORAGE_PATH, StateTag.LOGO_NAME));
            }
            ShadowMediaPlayer.setMediaInfoProvider(AppStart::hostPlays);
            List<ScanResult> inRange = new ArrayList<>();
            for (String network : new String[]{ssid, nearby}) {
                ScanResult result = new ScanResult();
                result.SSID = network;
                result.level = -50;
                if (!network.isEmpty()) {
                    inRange.add(result);
                }
            }
            shadowOf(wifi).setScanResults(inRange);
            String activity = System.getProperty("activity", "");
            Intent launch = activity.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                    : new Intent().setClassName(app, activity);
            for (String extra : System.getProperty("extra", "").split(",")) {
                String[] pair = extra.split(":", 2);
                if (pair.length == 2 && pair[1].matches("-?\\d+")) {
                    launch.putExtra(pair[0], Integer.parseInt(pair[1]));
                } else if (pair.length == 2) {
                    launch.putExtra(pair[0], pair[1]);
                }
            }
            screen = open(launch);
            show(screen, 0);
            String taps = System.getProperty("tap", "");
            int step = 1;
            for (String name : taps.isEmpty() ? new String[0] : taps.split(",")) {
                String[] part = name.trim().split("(?=[#@])");
                String text = part[0].startsWith("=") ? part[0].substring(1) : null;
                int id = screen.getResources().getIdentifier(part[0], "id", app.getPackageName());
                View view = null;
                if (id != 0 || text != null) {
                    for (Dialog dialog : dialogsOn(screen)) {
                        View found = text != null ? shown(dialog.getWindow().getDecorView(), id, text) : dialog.findViewById(id);
                        view = found != null ? found : view;
                    }
                    View root = screen.getWindow().getDecorView();
                    view = view != null ? view : shown(root, id, text);
                    view = view != null || text != null ? view : root.findViewById(id);
                }
                if (view == null || (part.length > 1 && !tapRow(view, part[1]))) {
                    System.out.println("== no view '" + name + "' on " + screen.getClass().getSimpleName());
                    break;
                }
                if (part.length == 1) {
                    view.performClick();
                }
                Intent next = null;
                for (int waited = 0; next == null && waited < 20000; waited += 500) {
                    run(500);
                    next = shadowOf(app).getNextStartedActivity();
                }
                if (next != null && next.getComponent() != null) {
                    screen = open(next);
                } else if (next != null) {
                    System.out.println("== sent: " + describe(next));
                }
                show(screen, step++);
            }
        } finally {
            camera.stop();
        }
    }

    /** The dialogs that show over {@code screen}: its own and those made from the application. */
    private static Set<Dialog> dialogsOn(Activity screen) {
        Set<Dialog> dialogs = new LinkedHashSet<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialog.isShowing() && (owner == screen || !(owner instanceof Activity))) {
                dialogs.add(dialog);
            }
        }
        return dialogs;
    }

    /** The shown view under {@code view} with {@code id}, or with {@code text} if that is given; or null. */
    private static View shown(View view, int id, String text) {
        boolean named = text == null ? view.getId() == id
                : view instanceof TextView && text.equals(((TextView) view).getText().toString());
        if (named && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks ("#N") or long-presses ("@N") row N of a list, or child N of another view; false if there is none. */
    private static boolean tapRow(View view, String row) {
        int n = Integer.parseInt(row.substring(1));
        boolean longPress = row.startsWith("@");
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            if (n >= list.getCount()) {
                return false;
            }
            View item = list.getChildAt(n - list.getFirstVisiblePosition());
            long itemId = list.getItemIdAtPosition(n);
            if (!longPress) {
                list.performItemClick(item, n, itemId);
            } else if (list.getOnItemLongClickListener() != null) {
                list.getOnItemLongClickListener().onItemLongClick(list, item, n, itemId);
            }
            return true;
        }
        View child = view instanceof ViewGroup ? ((ViewGroup) view).getChildAt(n) : null;
        if (child == null) {
            return false;
        } else if (longPress) {
            child.performLongClick();
        } else {
            child.performClick();
        }
        return true;
    }

    /**
     * Runs the app for {@code millis} while the host does its part: the phone joins the nearby
     * network once the app enables it, the window gives each video view its surface (Robolectric
     * never does), and the players learn each new video's length.
     */
    private void run(long millis) {
        for (long done = 0; done < millis; done += 500) {
            Phone.settle(500);
            giveSurfaces(screen.getWindow().getDecorView());
            Pair<Integer, Boolean> enabled = shadowOf(wifi).getLastEnabledNetwork();
            for (WifiConfiguration network : enabled == null ? List.<WifiConfiguration>of() : wifi.getConfiguredNetworks()) {
                if (network.networkId == enabled.first && network.SSID.equals("\"" + nearby + "\"")
                        && !wifi.getConnectionInfo().getSSID().contains(nearby)) {
                    Phone.joinWifi(nearby);
                }
            }
            try (Stream<Path> files = Files.walk(Path.of(StorageUtil.STORAGE_PATH))) {
                for (Path video : (Iterable<Path>) files.filter(f -> f.toString().matches("(?i).*\\.(mov|mp4|ts)"))::iterator) {
                    if (videosRead.add(video + " " + video.toFile().length())) {
                        try {
                            int ms = LocalMedia.hostReads(video.toFile());
                            System.out.println("   -- video on the phone: " + Path.of(StorageUtil.STORAGE_PATH).relativize(video) + " (" + ms / 1000.0 + " s)");
                        } catch (IOException | RuntimeException notWhole) {
                            videosRead.remove(video + " " + video.toFile().length());
                        }
                    }
                }
            } catch (IOException noFolder) {
                // nothing saved yet
            }
        }
    }

    private void giveSurfaces(View view) {
        if (view instanceof TextureView && ((TextureView) view).getSurfaceTextureListener() != null && surfacesGiven.add((TextureView) view)) {
            ((TextureView) view).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), view.getWidth(), view.getHeight());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            giveSurfaces(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Google Play services' part: a map fragment's map is made ready, on the main thread, over a plain engine of the host's. */
    @Implements(SupportMapFragment.class)
    public static class HostMaps {
        static final Map<Activity, MapEngine> engines = new HashMap<>();

        @RealObject
        private SupportMapFragment fragment;

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            MapEngine engine = new MapEngine();
            engines.put(fragment.getActivity(), engine);
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(engine.map()));
        }
    }

    /**
     * The platform player opens any file or http stream (through the camera stand-in's proxy) that
     * ffprobe can read; other sources fail as they do without the host.
     */
    private static ShadowMediaPlayer.MediaInfo hostPlays(DataSource source) {
        try {
            Field given = DataSource.class.getDeclaredField("dataSource");
            given.setAccessible(true);
            String name = (String) given.get(source);
            File video = new File(name);
            if (name.startsWith("http")) {
                video = File.createTempFile("stream", name.substring(name.lastIndexOf('.')));
                try (InputStream in = new URL(name).openStream()) {
                    Files.copy(in, video.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            return LocalMedia.mediaInfo(video);
        } catch (IOException | ReflectiveOperationException | RuntimeException unreadable) {
            return null;
        }
    }

    /** The action, type, data and extras of an intent that no activity here takes. */
    private static String describe(Intent intent) {
        StringBuilder text = new StringBuilder(intent.getAction() + " " + intent.getType() + " " + intent.getDataString());
        Bundle extras = intent.getExtras();
        for (String key : extras == null ? Set.<String>of() : extras.keySet()) {
            Object value = extras.get(key);
            text.append("\n      ").append(key).append(" = ").append(value instanceof Intent ? describe((Intent) value) : value);
        }
        return text.toString();
    }

    private static void copy(Path from, Path to) throws IOException {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Starts the activity of {@code intent}; the one it covers is paused, then stopped, as Android does. */
    private Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> covered = controller == null ? null : controller.pause();
        controller = Robolectric.buildActivity(type, intent).setup();
        screen = controller.get();
        if (covered != null) {
            covered.stop();
        }
        run(3000);
        return screen;
    }

    private static void show(Activity screen, int step) throws Exception {
        View root = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getName() + (screen.isFinishing() ? " (finishing)" : ""));
        for (String text : Phone.visibleTexts(root)) {
            System.out.println("   " + text);
        }
        for (Dialog dialog : dialogsOn(screen)) {
            System.out.println("   -- dialog:");
            for (String text : Phone.visibleTexts(dialog.getWindow().getDecorView())) {
                System.out.println("   " + text);
            }
        }
        MapEngine map = HostMaps.engines.get(screen);
        if (map != null) {
            System.out.println("   -- map: line " + map.line() + ", markers " + map.markers());
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            System.out.println("   -- toast: " + toast);
        }
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screens/screen-" + step + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (picture: " + png.getPath() + ")");
    }
}
