/*
 * Wraps one loading dialog, built with the given context and a custom style, that the back key can
 * cancel. dismiss checks isShowing, so calling it before show or twice does nothing.
 */
package com.talrovo.utils;

import android.app.Dialog;
import android.content.Context;

import com.talrovo.baoshijie.R;

/**
 * 加载中的对话框
 */
public class LoadingUtils {
    private Dialog dialog;

    public LoadingUtils(Context context) {
        dialog = new Dialog(context, R.style.loadingDialogStyle);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(true);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
