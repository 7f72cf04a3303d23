/*
 * Each setter stores one setting and returns this for chaining, and AppDialog's constructor reads
 * these fields directly, so a new field has no effect until AppDialog uses it. String resource ids
 * are turned into text through the activity when the setter is called. show() builds a fresh
 * AppDialog, registers and shows it, and returns it so callers can reach its views and buttons.
 */
package com.belvaria.mxmusicplayer;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

/**
 * Collects what an AppDialog shows; show() builds the dialog and shows it.
 */
public class DialogBuilder {
    /**
     * Turns string resources into text and supplies the context for the dialog and its views.
     */
    final Activity activity;
    CharSequence title;
    CharSequence message;
    CharSequence positiveText;
    CharSequence negativeText;
    DialogButtonListener positiveListener;
    DialogButtonListener negativeListener;
    DialogButtonListener buttonListener;
    View customView;
    boolean wrapInScrollView;
    /**
     * String resource ids; 0 means none, so no hint or prefill is set.
     */
    int inputHint;
    int inputPrefill;
    boolean inputAllowEmpty;
    InputCallback inputCallback;
    boolean progress;
    boolean progressIndeterminate;
    /**
     * Only read when progress is true, and setProgress is the only setter that turns it on.
     */
    int progressMax;
    /**
     * Both default to true, so a dialog closes on back or an outside tap unless told otherwise.
     */
    boolean cancelable = true;
    boolean canceledOnTouchOutside = true;
    String tag;
    DialogInterface.OnShowListener showListener;

    public DialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public DialogBuilder setTitle(int resId) {
        return setTitle(activity.getText(resId));
    }

    public DialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setMessage(int resId) {
        return setMessage(activity.getText(resId));
    }

    public DialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setPositiveText(int resId) {
        // Unlike setTitle there is no CharSequence overload; left null, AppDialog uses OK for an
        // input dialog and otherwise an empty, hidden button.
        positiveText = activity.getText(resId);
        return this;
    }

    public DialogBuilder setNegativeText(int resId) {
        negativeText = activity.getText(resId);
        return this;
    }

    public DialogBuilder setPositiveListener(DialogButtonListener listener) {
        positiveListener = listener;
        return this;
    }

    public DialogBuilder setNegativeListener(DialogButtonListener listener) {
        negativeListener = listener;
        return this;
    }

    /**
     * Told about every button, after the button's own listener.
     */
    public DialogBuilder setButtonListener(DialogButtonListener listener) {
        buttonListener = listener;
        return this;
    }

    public DialogBuilder setView(View view, boolean wrapInScrollView) {
        customView = view;
        this.wrapInScrollView = wrapInScrollView;
        return this;
    }

    /**
     * An edit field with the hint (and prefill, unless 0); the positive button, "OK" unless set,
     * hands its text to the callback. An empty text is dropped unless allowEmpty.
     */
    public DialogBuilder setInput(int hintRes, int prefillRes, boolean allowEmpty, InputCallback callback) {
        inputHint = hintRes;
        inputPrefill = prefillRes;
        inputAllowEmpty = allowEmpty;
        inputCallback = callback;
        return this;
    }

    public DialogBuilder setProgress(boolean indeterminate, int max) {
        progress = true;
        progressIndeterminate = indeterminate;
        progressMax = max;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
        return this;
    }

    /**
     * Set as the tag of the dialog's content view.
     */
    public DialogBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public DialogBuilder setOnShowListener(DialogInterface.OnShowListener listener) {
        showListener = listener;
        return this;
    }

    public AppDialog show() {
        // Each call makes a new dialog, so calling show twice opens two dialogs from the same
        // settings.
        AppDialog dialog = new AppDialog(this);
        dialog.show();
        return dialog;
    }
}
