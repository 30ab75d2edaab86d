package com.sylarix.androidframe.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Makes the app's message dialogs: builders of material dialogs with the buttons' texts already set,
 * and a builder of simple tips dialogs.
 */
public class DialogHelper {
    private static final String CONFIRM_TEXT = "\u786e\u5b9a";
    private static final String CANCEL_TEXT = "\u53d6\u6d88";

    private static final DialogHelper INSTANCE = new DialogHelper();

    public static DialogHelper getInstance() {
        return INSTANCE;
    }

    /**
     * A dialog builder with a confirm and a cancel button.
     */
    public MaterialDialog.Builder builder(Context context) {
        return new MaterialDialog.Builder(context)
                .positiveText(CONFIRM_TEXT)
                .negativeText(CANCEL_TEXT);
    }

    public MaterialDialog.Builder createDialogBuilder(Context context) {
        return builder(context);
    }

    public MaterialDialog.Builder confirmBuilder(Context context) {
        return builder(context);
    }

    /**
     * A dialog builder with a confirm button only.
     */
    public MaterialDialog.Builder alertBuilder(Context context) {
        return new MaterialDialog.Builder(context)
                .positiveText(CONFIRM_TEXT);
    }

    public TipsDialogBuilder with(Context context) {
        return TipsDialogBuilder.getInstance().with(context);
    }
}
