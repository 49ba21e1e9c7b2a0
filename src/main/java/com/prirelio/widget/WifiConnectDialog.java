package com.prirelio.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;

import com.caltadex.npview.R;
import com.caltadex.philipscamera.databinding.ViewWifiConnectionBinding;

/**
 * Help sheet on how to join the camera's Wi-Fi (view_wifi_connection): slides up from the
 * bottom, full screen width; its cancel text closes it.
 */
public class WifiConnectDialog {
    private final Context context;
    private Dialog dialog;

    public WifiConnectDialog(Context context) {
        this.context = context;
    }

    public WifiConnectDialog builder() {
        ViewWifiConnectionBinding binding = ViewWifiConnectionBinding.inflate(LayoutInflater.from(context));
        binding.getRoot().setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        binding.txtCancel.setOnClickListener(v -> dialog.dismiss());

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setGravity(Gravity.LEFT | Gravity.BOTTOM);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
