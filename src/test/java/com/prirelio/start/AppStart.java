package com.prirelio.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.prirelio.testing.Phone;
import com.prirelio.util.StateTag;
import com.prirelio.util.StorageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import camera.CameraServer;

/**
 * The start: runs the app the way Android does, with Robolectric as the host. The manifest's
 * Application has run; this starts the launcher activity of the manifest's MAIN/LAUNCHER filter,
 * with the phone on the Wi-Fi named by -Dssid (none: on no Wi-Fi) and the camera stand-in
 * serving -Dmedia (default: an empty folder); -Dlocal copies a folder into the app's local
 * folder (StorageUtil.STORAGE_PATH/StateTag.LOGO_NAME), as if downloaded before. Each -Dtap (view id names, comma separated) is
 * clicked in turn, in the dialog that shows or else on the screen; an activity that the app
 * starts within 10 s is started. After each step it prints the
 * visible texts of the screen and saves a PNG of it in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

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
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = open(launch);
            show(screen, 0);
            String taps = System.getProperty("tap", "");
            int step = 1;
            for (String name : taps.isEmpty() ? new String[0] : taps.split(",")) {
                int id = screen.getResources().getIdentifier(name.trim(), "id", app.getPackageName());
                View view = null;
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    if (id != 0 && dialog.isShowing() && dialog.findViewById(id) != null) {
                        view = dialog.findViewById(id);
                    }
                }
                if (view == null && id != 0) {
                    view = screen.getWindow().getDecorView().findViewById(id);
                }
                if (view == null) {
                    System.out.println("== no view '" + name + "' on " + screen.getClass().getSimpleName());
                    break;
                }
                view.performClick();
                Intent next = null;
                for (int waited = 0; next == null && waited < 10000; waited += 500) {
                    Phone.settle(500);
                    next = shadowOf(app).getNextStartedActivity();
                }
                if (next != null && next.getComponent() != null) {
                    screen = open(next);
                }
                show(screen, step++);
            }
        } finally {
            camera.stop();
        }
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

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        Phone.settle(3000);
        return activity;
    }

    private static void show(Activity screen, int step) throws Exception {
        View root = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getName() + (screen.isFinishing() ? " (finishing)" : ""));
        for (String text : Phone.visibleTexts(root)) {
            System.out.println("   " + text);
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("   -- dialog:");
                for (String text : Phone.visibleTexts(dialog.getWindow().getDecorView())) {
                    System.out.println("   " + text);
                }
            }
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
