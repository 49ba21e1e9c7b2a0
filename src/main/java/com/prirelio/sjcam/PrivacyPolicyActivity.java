/*
 * Opens a screen whose title bar gets the policy title and a back button that closes it, then
 * loads a bundled HTML page into a WebView. startUpActivity is the entry point from any Context.
 */
package com.prirelio.sjcam;

import android.content.Context;
import android.content.Intent;

import com.prirelio.base.BaseActivity;
import com.caltadex.npview.R;
import com.caltadex.philipscamera.databinding.ActivityPrivacyPolicyBinding;

/**
 * Shows the privacy policy, a page shipped in the app's assets, under the usual title bar.
 */
public class PrivacyPolicyActivity extends BaseActivity<ActivityPrivacyPolicyBinding> {

    private static final String POLICY_URL = "file:///android_asset/privacy_policy.html";

    public static void startUpActivity(Context context) {
        context.startActivity(new Intent(context, PrivacyPolicyActivity.class));
    }

    @Override
    protected ActivityPrivacyPolicyBinding getViewBinding() {
        return ActivityPrivacyPolicyBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViewData() {
        setAllScreen(false);
        binding.layoutTitle.tvTitle.setText(getString(R.string.privacy_policy));
        binding.layoutTitle.ivBack.setOnClickListener((view) -> {
            finish();
        });
        // Set before loading, so the view is white while the page draws.
        binding.wvPrivacyPolicy.setBackgroundColor(ApiCompat.getColor(this, R.color.white));
        binding.wvPrivacyPolicy.loadUrl(POLICY_URL);
    }
}
