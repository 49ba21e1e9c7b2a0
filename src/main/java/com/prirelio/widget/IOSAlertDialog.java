package com.prirelio.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caltadex.npview.R;
import com.caltadex.philipscamera.databinding.ViewAlertdialogBinding;

/**
 * iOS-style alert built in a chain: new IOSAlertDialog(ctx).builder().setMsg(..)
 * .setPositiveButton(..).show(). Title, message and each button are hidden until set; a button
 * runs its listener and then closes the dialog.
 */
public class IOSAlertDialog {
    private final Context context;
    protected Dialog dialog;
    private ViewAlertdialogBinding binding;
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    /** false hides both buttons whatever was set (see AlertDialog.setBtnVisible). */
    protected boolean showBtn = true;

    public IOSAlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Inflates view_alertdialog into a dialog 85% of the screen wide. Call it first.
     */
    public IOSAlertDialog builder() {
        binding = ViewAlertdialogBinding.inflate(LayoutInflater.from(context));
        binding.txtTitle.setText(R.string.my_dialog_title);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        dialog.setContentView(binding.getRoot(),
                new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /** Shows the title; without setTitle it reads my_dialog_title. */
    public IOSAlertDialog showTitle(boolean show) {
        showTitle = show;
        return this;
    }

    public IOSAlertDialog setTitle(String title) {
        showTitle = true;
        binding.txtTitle.setText(title);
        return this;
    }

    public IOSAlertDialog setMsg(String msg) {
        showMsg = true;
        binding.txtMsg.setText(msg);
        return this;
    }

    public IOSAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        binding.btnPos.setText(text);
        binding.btnPos.setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });
        return this;
    }

    public IOSAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        binding.btnNeg.setText(text);
        binding.btnNeg.setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });
        return this;
    }

    /**
     * Lays out what was set: two buttons share the row split by the line, a lone button takes
     * the whole row.
     */
    private void setLayout() {
        binding.txtTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        binding.txtMsg.setVisibility(showMsg ? View.VISIBLE : View.GONE);
        boolean pos = showBtn && showPosBtn;
        boolean neg = showBtn && showNegBtn;
        binding.btnPos.setVisibility(pos ? View.VISIBLE : View.GONE);
        binding.btnNeg.setVisibility(neg ? View.VISIBLE : View.GONE);
        binding.imgLine.setVisibility(pos && neg ? View.VISIBLE : View.GONE);
        if (pos && neg) {
            binding.btnPos.setBackgroundResource(R.drawable.alertdialog_right_selector);
            binding.btnNeg.setBackgroundResource(R.drawable.alertdialog_left_selector);
        } else if (pos) {
            binding.btnPos.setBackgroundResource(R.drawable.alertdialog_single_selector);
        } else if (neg) {
            binding.btnNeg.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
    }

    public void show() {
        setLayout();
        dialog.show();
    }
}
