/*
 * Shows the settings screen's list of two tappable rows: Settings opens the app settings activity,
 * and About opens the about activity. initView builds the two rows in order, so Settings sits
 * above About in the llAboutMain container. Each row inflates the same item layout and differs
 * only in text, icon and target activity.
 */
package com.prirelio.jwd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirelio.base.BaseFragment;
import com.prirelio.jwd.activity.JwdAboutActivity;
import com.prirelio.jwd.activity.JwdAppSettingActivity;
import com.caltadex.npview.R;
import com.caltadex.philipscamera.databinding.FragmentJwdAboutBinding;
import com.caltadex.philipscamera.databinding.ItemAppAboutListBinding;

public class JwdAboutFragment extends BaseFragment<FragmentJwdAboutBinding> {
    public static JwdAboutFragment newInstance() {
        return new JwdAboutFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected FragmentJwdAboutBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentJwdAboutBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        initSetting();
        initAbout();
    }

    private void initSetting() {
        // Inflating against the container without attaching gives the row the container's layout
        // params. The explicit addView below then places it at the end.
        ItemAppAboutListBinding binding = ItemAppAboutListBinding.inflate(LayoutInflater.from(activity), this.binding.llAboutMain, false);
        binding.tvAboutItem.setText(getResources().getString(R.string.setting));
        binding.ivAboutItem.setImageResource(R.drawable.icon_setting);
        // The click goes on rlItem rather than the root, so only that part of the row responds to
        // taps.
        binding.rlItem.setOnClickListener(v -> {
            startActivity(new Intent(activity, JwdAppSettingActivity.class));
        });
        this.binding.llAboutMain.addView(binding.getRoot());
    }

    private void initAbout() {
        ItemAppAboutListBinding binding = ItemAppAboutListBinding.inflate(LayoutInflater.from(activity), this.binding.llAboutMain, false);
        binding.tvAboutItem.setText(getResources().getString(R.string.about));
        binding.ivAboutItem.setImageResource(R.drawable.icon_about);
        binding.rlItem.setOnClickListener(v -> {
            startActivity(new Intent(activity, JwdAboutActivity.class));
        });
        this.binding.llAboutMain.addView(binding.getRoot());
    }

    /**
     * Intentionally empty: this screen has no arguments or data to load, because both rows are
     * static.
     */
    @Override
    protected void initData(Bundle bundle) {

    }
}
