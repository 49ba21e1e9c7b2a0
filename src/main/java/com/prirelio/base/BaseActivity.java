/*
 * Base activity for screens built on a ViewBinding. `onCreate` enables edge-to-edge, sets the
 * binding from the subclass as the content view, runs `initViewData` and adds the activity to
 * ActivityManager. `onDestroy` removes it and undoes any EventBus registration. Permission
 * handling runs in sequence: `checkPermissions` requests the permissions still needed with request
 * code 0, and a denied result shows a non-cancelable dialog that opens the app settings or
 * finishes the activity.
 */
package com.prirelio.base;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.ViewGroup;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewbinding.ViewBinding;

import com.prirelio.event.EventBusMgr;
import com.prirelio.util.Logger;
import com.caltadex.npview.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {

    /**
     * Taken from the runtime subclass, so each screen logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * `checkPermissions` passes the literal 0, which equals this, so its result passes the filter
     * in `onRequestPermissionsResult`.
     */
    private static final int PERMISSON_REQUESTCODE = 0;
    private static final int SETTING_REQUESTCODE = 1;
    private static final int GPS_REQUEST_CODE = 10;
    /**
     * Location and phone-state permissions; the field is protected, so subclasses can read or
     * replace it.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };
    private boolean isNeedCheck = true;
    /**
     * These flags let `onDestroy` undo only registrations that were made; `registerReciever` and
     * `unregisterReciever` change only this flag.
     */
    boolean isRegisterReciever = false;
    boolean isRegisterEventus = false;
    protected T binding;
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        // The subclass must return a non-null binding, because its root becomes the content view.
        binding = getViewBinding();
        setContentView(binding.getRoot());
        // Set before `initViewData`, so subclasses can use `context` there.
        context = this;
        initViewData();
        ActivityManager.getInstance().addActivity(this);
    }

    /**
     * 初始化绑定对象
     * @return 对应的 ViewBinding 实例
     */
    protected abstract T getViewBinding();

    /**
     * 初始化数据和视图
     */
    protected abstract void initViewData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().remove(this);
        if (isRegisterReciever) {
            unregisterReciever();
        }
        if (isRegisterEventus) {
            unregisterEventBus();
        }
    }

    protected void registerReciever() {
        isRegisterReciever = true;
    }

    protected void unregisterReciever() {
        isRegisterReciever = false;
    }

    protected void registerEventBus() {
        isRegisterEventus = true;
        EventBusMgr.register(this);
    }

    protected void unregisterEventBus() {
        isRegisterEventus = false;
        EventBusMgr.unregister(this);
    }

    /**
     * 设置全屏沉浸式布局
     *
     * @param fullScreen 是否全屏
     */
    protected void setAllScreen(boolean fullScreen) {
        if (!fullScreen) {
            // Only the non-fullscreen case adds the listener. It copies the left, top and right
            // insets of the system bars and display cutout into margins, and uses a fixed bottom
            // of 25 pixels. The cast needs the root's layout params to be MarginLayoutParams.
            // Returning CONSUMED stops the insets from reaching child views.
            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                mlp.setMargins(systemBars.left, systemBars.top, systemBars.right, 25);
                v.setLayoutParams(mlp);
                return WindowInsetsCompat.CONSUMED;
            });
        }
    }

    /**
     * 权限检查
     *
     * @param permissonArr 权限列表
     */
    public void checkPermissions(String... permissonArr) {
        Logger.i(TAG, "checkPermissions: ");
        List<String> needRequestPermissonList = findDeniedPermissions(permissonArr);
        // The list is never null, and nothing is requested when every permission is already
        // granted.
        if (null != needRequestPermissonList && needRequestPermissonList.size() > 0) {
            Logger.i(TAG, "checkPermissions: " + Arrays.toString(needRequestPermissonList.toArray(new String[needRequestPermissonList.size()])));
            ActivityCompat.requestPermissions(this, needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]), 0);
        }
    }

    private List<String> findDeniedPermissions(String[] permission) {
        List<String> needRequestPermissonList = new ArrayList<>();
        for (String perm : permission) {
            // A permission is requested when it is not granted (0 is PERMISSION_GRANTED) or when
            // the system reports that a rationale should be shown.
            if (ContextCompat.checkSelfPermission(this, perm) != 0 || ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                needRequestPermissonList.add(perm);
            }
        }
        return needRequestPermissonList;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == PERMISSON_REQUESTCODE) {
            Logger.i("CheckPermissions", "onRequestPermissionsResult: " + Arrays.toString(grantResults));
            // An empty result array counts as granted here, so a cancelled request shows no
            // dialog.
            if (!verifyPermissions(grantResults)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showMissingPermissionDialog();
                    }
                });
                isNeedCheck = false;
            }
        }
    }

    private boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.tip);
        builder.setMessage(R.string.notifyMsg);
        // The negative button opens the app settings and the positive one finishes the activity.
        // Because the dialog is non-cancelable, the user has to choose one of them.
        builder.setNegativeButton(R.string.setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });
        builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The `package:` URI opens this app's own details page, and request code 1 equals
        // SETTING_REQUESTCODE.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 1);
    }
}
