/*
 * First step of a setup flow, with two buttons. Back closes the screen, and next opens the Wi‑Fi
 * step through JwdWifiActivity's static starter.
 */
package com.prirelio.jwd.activity;

import android.content.Context;
import android.content.Intent;

import com.prirelio.base.BaseActivity;
import com.caltadex.philipscamera.databinding.ActivityJwdInstallBinding;

public class JwdInstallActivity extends BaseActivity<ActivityJwdInstallBinding> {
    public static void startUpActivity(Context context){
        context.startActivity(new Intent(context, JwdInstallActivity.class));
    }

    @Override
    protected ActivityJwdInstallBinding getViewBinding() {
        return ActivityJwdInstallBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViewData() {
        binding.ivBack.setOnClickListener((view)->{
            finish();
        });

        binding.btnNext.setOnClickListener((view)->{
            // This screen is not finished, so it stays on the back stack beneath the Wi‑Fi step.
            JwdWifiActivity.startUpActivity(context);
        });
    }
}
