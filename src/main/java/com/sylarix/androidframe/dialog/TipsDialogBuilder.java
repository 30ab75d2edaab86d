/*
 * Collects a context, a message, a confirm text and an optional confirm callback, and show builds
 * and displays a material dialog from them. with must be called before show, because the dialog
 * builder needs the context.
 */
package com.sylarix.androidframe.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Builds a tips dialog: a message with a confirm button and, when confirming does something, a cancel button.
 */
public class TipsDialogBuilder {
    private Context context;
    private String content;
    private String confirmText = "\u786e\u5b9a";
    private MaterialDialog.SingleButtonCallback confirmCallback;

    /**
     * A new builder for each dialog.
     */
    public static TipsDialogBuilder getInstance() {
        // Returns a fresh builder on each call, so settings from an earlier dialog don't carry
        // over.
        return new TipsDialogBuilder();
    }

    public TipsDialogBuilder with(Context context) {
        this.context = context;
        return this;
    }

    public TipsDialogBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    public TipsDialogBuilder setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public TipsDialogBuilder setPositiveCallback(MaterialDialog.SingleButtonCallback callback) {
        this.confirmCallback = callback;
        return this;
    }

    public TipsDialogBuilder setOnConfirmListener(MaterialDialog.SingleButtonCallback callback) {
        return setPositiveCallback(callback);
    }

    public MaterialDialog show() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .content(content)
                .positiveText(confirmText);
        // The cancel button appears only together with the callback; without a callback, the
        // confirm button runs no callback.
        if (confirmCallback != null) {
            builder.negativeText("\u53d6\u6d88").onPositive(confirmCallback);
        }
        return builder.show();
    }
}
