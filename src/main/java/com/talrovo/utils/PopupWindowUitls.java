/*
 * Shows a view in a popup below an anchor, as wide as the anchor, and keeps the last popup in a
 * static field so dismiss can close it.
 */
package com.talrovo.utils;

import android.app.ActionBar;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

public class PopupWindowUitls {

    static PopupWindow pw;

    public static void show(View weiget, View view) {
        pw = new PopupWindow(view, weiget.getWidth(), ActionBar.LayoutParams.WRAP_CONTENT);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setFocusable(true);
        // The popup is offset 2 pixels right and 5 pixels up from the anchor's bottom-left corner.
        pw.showAsDropDown(weiget, 2, -5);
    }

    public static void dismiss() {
        if (pw != null) {
            pw.dismiss();
            pw = null;
        }
    }
}
