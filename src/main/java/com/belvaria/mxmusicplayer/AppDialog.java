package com.belvaria.mxmusicplayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.PowerManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's dialog over an AlertDialog, built by DialogBuilder. The statics act on the dialogs
 * that are shown, the latest last.
 */
public class AppDialog implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
    private static final List<AppDialog> shown = new CopyOnWriteArrayList<>();

    final AlertDialog dialog;
    private final DialogBuilder builder;
    private final TextView messageView;
    private final ProgressBar progressView;
    private final EditText inputView;

    AppDialog(DialogBuilder b) {
        Activity activity = b.activity;
        builder = b;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setTag(b.tag);
        int padding = Math.round(20 * activity.getResources().getDisplayMetrics().density);
        if (b.customView == null) {
            content.setPadding(padding, padding / 2, padding, 0);
        }
        messageView = new TextView(activity);
        messageView.setText(b.message);
        messageView.setVisibility(b.message == null ? View.GONE : View.VISIBLE);
        content.addView(messageView);
        progressView = new ProgressBar(activity, null, b.progressIndeterminate
                ? android.R.attr.progressBarStyle : android.R.attr.progressBarStyleHorizontal);
        progressView.setIndeterminate(b.progressIndeterminate);
        progressView.setMax(b.progressMax);
        progressView.setVisibility(b.progress ? View.VISIBLE : View.GONE);
        content.addView(progressView);
        inputView = new EditText(activity);
        if (b.inputHint != 0) inputView.setHint(b.inputHint);
        if (b.inputPrefill != 0) inputView.setText(b.inputPrefill);
        inputView.setVisibility(b.inputCallback == null ? View.GONE : View.VISIBLE);
        content.addView(inputView);
        if (b.customView != null) {
            View custom = b.customView;
            if (b.wrapInScrollView) {
                ScrollView scrollView = new ScrollView(activity);
                scrollView.addView(custom);
                custom = scrollView;
            }
            content.addView(custom);
        }
        CharSequence positive = b.positiveText != null ? b.positiveText
                : b.inputCallback != null ? activity.getText(android.R.string.ok) : "";
        // Both buttons report to onClick; one with empty text stays hidden until getButton asks for it.
        dialog = new AlertDialog.Builder(activity).setTitle(b.title).setView(content)
                .setPositiveButton(positive, this).setNegativeButton(b.negativeText != null ? b.negativeText : "", this)
                .setCancelable(b.cancelable).setOnDismissListener(this).create();
        dialog.setCanceledOnTouchOutside(b.canceledOnTouchOutside);
        dialog.setOnShowListener(b.showListener);
    }

    void show() {
        shown.add(this);
        dialog.show();
    }

    private void close() {
        shown.remove(this);
        dialog.dismiss();
    }

    /**
     * False once dismissed, and for a dialog whose activity was destroyed without dismissing it.
     */
    private boolean isOpen() {
        Activity owner = dialog.getOwnerActivity();
        return dialog.isShowing() && (owner == null || !owner.isDestroyed());
    }

    @Override
    public void onDismiss(DialogInterface d) {
        shown.remove(this);
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        DialogAction action = which == DialogInterface.BUTTON_POSITIVE ? DialogAction.POSITIVE : DialogAction.NEGATIVE;
        if (action == DialogAction.POSITIVE && builder.inputCallback != null
                && (builder.inputAllowEmpty || inputView.length() > 0)) {
            builder.inputCallback.onInput(this, inputView.getText());
        }
        DialogButtonListener listener = action == DialogAction.POSITIVE ? builder.positiveListener : builder.negativeListener;
        if (listener != null) listener.onClick(this, action);
        if (builder.buttonListener != null) builder.buttonListener.onClick(this, action);
    }

    /**
     * The message line, made visible in case the dialog was built without a message.
     */
    public TextView getMessageView() {
        messageView.setVisibility(View.VISIBLE);
        return messageView;
    }

    public ProgressBar getProgressView() {
        return progressView;
    }

    /**
     * The dialog's button for the action, made visible (with the button bar) in case it was built
     * without text. Valid once the dialog is shown.
     */
    public Button getButton(DialogAction action) {
        Button button = dialog.getButton(action.which);
        for (View v = button; v != null && v.getId() != android.R.id.content;
                v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            v.setVisibility(View.VISIBLE);
        }
        return button;
    }

    /**
     * The AppDialog whose AlertDialog is d, as a DialogInterface listener receives it.
     */
    public static AppDialog of(DialogInterface d) {
        for (AppDialog appDialog : shown) {
            if (appDialog.dialog == d) return appDialog;
        }
        return null;
    }

    /**
     * Closes the latest shown dialog.
     */
    public static void dismiss() {
        for (int i = shown.size() - 1; i >= 0; i--) {
            AppDialog appDialog = shown.get(i);
            if (appDialog.isOpen()) {
                appDialog.close();
                return;
            }
            shown.remove(appDialog);
        }
    }

    public static void dismissAll() {
        for (AppDialog appDialog : shown) {
            if (appDialog.isOpen()) appDialog.close();
            shown.remove(appDialog);
        }
    }

    /**
     * True while the device saves power; drawing threads then draw still frames.
     */
    public static boolean isPowerSaving() {
        PowerManager power = (PowerManager) AppContext.getContext().getSystemService(Context.POWER_SERVICE);
        return power != null && power.isPowerSaveMode();
    }
}
