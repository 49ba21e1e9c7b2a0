package com.prirelio.widget;

import android.content.Context;
import android.view.View;

/**
 * The iOS-style alert kept in a field and shown again and again: the same chain, plus
 * setCancelable, setBtnVisible (a notice with no buttons) and dismiss.
 */
public class AlertDialog extends IOSAlertDialog {

    public AlertDialog(Context context) {
        super(context);
    }

    @Override
    public AlertDialog builder() {
        super.builder();
        return this;
    }

    @Override
    public AlertDialog showTitle(boolean show) {
        super.showTitle(show);
        return this;
    }

    @Override
    public AlertDialog setMsg(String msg) {
        super.setMsg(msg);
        return this;
    }

    @Override
    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        super.setPositiveButton(text, listener);
        return this;
    }

    @Override
    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        super.setNegativeButton(text, listener);
        return this;
    }

    /** false: back key and outside touches no longer close it. */
    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /** false hides both buttons, so only the caller's dismiss closes it. */
    public AlertDialog setBtnVisible(boolean visible) {
        showBtn = visible;
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
