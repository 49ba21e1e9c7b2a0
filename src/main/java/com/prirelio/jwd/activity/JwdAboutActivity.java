/*
 * About screen that shows the installed app's version name under a title bar. The title bar's back
 * arrow closes the screen; getViewBinding supplies the layout and initViewData fills it.
 */
package com.prirelio.jwd.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.prirelio.base.BaseActivity;
import com.caltadex.philipscamera.databinding.ActivityJwdAboutBinding;

public class JwdAboutActivity extends BaseActivity<ActivityJwdAboutBinding> {
    @Override
    protected ActivityJwdAboutBinding getViewBinding() {
        return ActivityJwdAboutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViewData() {
        setAllScreen(false);
        binding.layoutTitle.tvTitle.setText(getString(com.caltadex.npview.R.string.about));

        binding.layoutTitle.ivBack.setOnClickListener((view)->{
            finish();
        });
        binding.tvVersion.setText(getVersion());
    }

    /**
     * 获取当前本地apk的版本
     */
    private String getVersion() {
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            // Flags 0 asks for the basic package record, which already holds versionName; a failed
            // lookup is rethrown unchecked, so the screen fails instead of showing null.
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        return info != null ? info.versionName : null;
    }
}
