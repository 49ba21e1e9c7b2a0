package com.prirelio.widget;

import android.content.Context;
import android.view.LayoutInflater;

import com.caltadex.npview.R;
import com.caltadex.philipscamera.databinding.InputDialogLayoutBinding;

/**
 * Asks for one line of text (the camera Wi-Fi password) in a system alert holding
 * input_dialog_layout. The positive button hands the typed text to InputListener.ok, the
 * negative one calls InputListener.cancel; either closes the dialog.
 */
public class InputAlertDialog {
    private final Context context;
    private final String value;
    private android.app.AlertDialog.Builder builder;
    private InputDialogLayoutBinding binding;
    private InputListener listener;

    /** What the caller gets when a button is pressed. */
    public interface InputListener {
        void ok(String input);

        void cancel();
    }

    public InputAlertDialog(Context context) {
        this(context, null);
    }

    /** value is put in the text field at the start (for example the saved password). */
    public InputAlertDialog(Context context, String value) {
        this.context = context;
        this.value = value;
    }

    public InputAlertDialog builder(InputListener listener) {
        this.listener = listener;
        binding = InputDialogLayoutBinding.inflate(LayoutInflater.from(context));
        binding.dialogText.setText(R.string.input_hint);
        if (value != null) {
            binding.dialogEdit.setText(value);
        }
        builder = new android.app.AlertDialog.Builder(context).setView(binding.getRoot());
        return this;
    }

    public InputAlertDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public InputAlertDialog setPositiveButton(String text) {
        builder.setPositiveButton(text,
                (dialog, which) -> listener.ok(binding.dialogEdit.getText().toString()));
        return this;
    }

    public InputAlertDialog setNegativeButton(String text) {
        builder.setNegativeButton(text, (dialog, which) -> listener.cancel());
        return this;
    }

    public void show() {
        builder.show();
    }
}
