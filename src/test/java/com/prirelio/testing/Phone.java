package com.prirelio.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import androidx.core.content.FileProvider;

import com.prirelio.base.Config;
import com.prirelio.base.MyApplication;
import com.prirelio.download.http.HttpDownloadManager;
import com.prirelio.util.JwdWifiManager;
import com.prirelio.util.NetworkManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The phone around the app under Robolectric: its Wi-Fi (joined to a camera's SSID or not),
 * location and permissions, the main looper, and what the screen shows.
 */
public final class Phone {

    private Phone() {
    }

    /**
     * Every test gets a new Application, but the app's statics outlive it in the shared sandbox. As
     * a new process would, the singletons are built again from this test's Application, and the
     * phone has been up for a while.
     */
    public static void newProcess() throws ReflectiveOperationException {
        for (Class<?> type : new Class<?>[]{Config.class, JwdWifiManager.class, NetworkManager.class, HttpDownloadManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        synchronized (roots.get(null)) {
            ((Map<?, ?>) roots.get(null)).clear();
        }
        MyApplication.setGo_setting_time(0);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
    }

    /** Grants the app's runtime permissions and turns location on, as a user who said yes would. */
    public static void allowEverything() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Wi-Fi on and joined to {@code ssid}; with null, Wi-Fi on and joined to nothing. */
    public static void joinWifi(String ssid) {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (ssid == null) {
            shadowOf(connectivity).setActiveNetworkInfo(null);
        } else {
            shadowOf(info).setSSID(ssid);
            shadowOf(info).setNetworkId(1);
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        }
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(wifi).setDhcpInfo(new DhcpInfo());
    }

    /**
     * Runs the main looper for {@code millis} of app time while the app's own threads get real time;
     * a service the app starts (FileDownloader's download service) is started as Android would.
     * The clock moves task by task, and only once the video players' threads have done what they
     * were handed: a player started there reads the clock twice (its start and its position), and a
     * step between the two reads would skip the player's first events.
     */
    public static void settle(long millis) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (long done = 0; done < millis; done += 100) {
            startServices();
            long end = SystemClock.uptimeMillis() + 100;
            for (playersCatchUp(); !main.getNextScheduledTaskTime().isZero()
                    && main.getNextScheduledTaskTime().toMillis() <= end; playersCatchUp()) {
                main.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()));
            main.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits, up to 5 s each, until every video player's thread ("JZVD") has run what it was handed. */
    private static void playersCatchUp() {
        Thread[] threads = new Thread[Thread.activeCount() + 8];
        for (int i = Thread.enumerate(threads) - 1; i >= 0; i--) {
            if (threads[i] instanceof HandlerThread && "JZVD".equals(threads[i].getName()) && threads[i].isAlive()) {
                CountDownLatch done = new CountDownLatch(1);
                Looper looper = ((HandlerThread) threads[i]).getLooper();
                try {
                    if (looper != null && new Handler(looper).post(done::countDown)) {
                        done.await(5, TimeUnit.SECONDS);
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    private static void startServices() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            try {
                Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The texts of every shown TextView (buttons included) under {@code root}, in screen order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
