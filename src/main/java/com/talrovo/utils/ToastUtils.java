/*
 * Shows short toasts from either text or a string resource id. The context goes straight to
 * Toast.makeText, and callers here pass the application context.
 */
package com.talrovo.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 短时间的吐司提示
 */
public class ToastUtils {
    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
