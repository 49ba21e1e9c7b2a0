package com.prirelio.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.prirelio.testing.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import camera.CameraServer;

/**
 * The start: runs the app the way Android does, with Robolectric as the host. The manifest's
 * Application has run; this starts the launcher activity of the manifest's MAIN/LAUNCHER filter,
 * with the phone on the Wi-Fi named by -Dssid (none: on no Wi-Fi) and the camera stand-in
 * serving -Dmedia (default: an empty folder). Each -Dtap (view id names, comma separated) is
 * clicked in turn; an activity that the app starts is started. After each step it prints the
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
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = open(launch);
            show(screen, 0);
            String taps = System.getProperty("tap", "");
            int step = 1;
            for (String name : taps.isEmpty() ? new String[0] : taps.split(",")) {
                int id = screen.getResources().getIdentifier(name.trim(), "id", app.getPackageName());
                View view = id == 0 ? null : screen.getWindow().getDecorView().findViewById(id);
                if (view == null) {
                    System.out.println("== no view '" + name + "' on " + screen.getClass().getSimpleName());
                    break;
                }
                view.performClick();
                Phone.settle(3000);
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    screen = open(next);
                }
                show(screen, step++);
            }
        } finally {
            camera.stop();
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
