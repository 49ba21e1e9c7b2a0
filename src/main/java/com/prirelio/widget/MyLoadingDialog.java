package com.prirelio.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.caltadex.npview.R;
import com.caltadex.philipscamera.databinding.MyLoadingDialogXmlBinding;

/**
 * The waiting dialog: my_loading_dialog_xml (spinner and its text) in the middle of the screen.
 * The spinner turns while the dialog is shown.
 */
public class MyLoadingDialog extends Dialog {
    private final MyLoadingDialogXmlBinding binding;

    private MyLoadingDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        binding = MyLoadingDialogXmlBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
    }

    public static MyLoadingDialog createDialog(Context context) {
        return new MyLoadingDialog(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        binding.loading.start();
    }

    @Override
    protected void onStop() {
        binding.loading.stop();
        super.onStop();
    }
}
