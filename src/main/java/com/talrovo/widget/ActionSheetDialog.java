/*
 * Builds a dialog anchored to the bottom of the window that lists tappable text items, with an
 * optional title and a cancel entry. Call builder() first, because it inflates the layout and
 * creates the Dialog, and every other method reads fields that only builder() sets. After that,
 * the setters and addSheetItem can run in any order before show(). Each item passes its 1-based
 * position to its listener and then dismisses the dialog; the cancel entry only dismisses.
 */
package com.talrovo.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrovo.baoshijie.R;

/**
 * 底部弹出的选项列表，点选项执行其监听（参数为选项序号，从1开始）后关闭
 */
public class ActionSheetDialog {
    private final Context context;
    private Dialog dialog;
    private TextView txt_title;
    private LinearLayout lLayout_content;

    public enum SheetItemColor {
        /**
         * This is the only color. addSheetItem uses it when given null, and Color.parseColor reads
         * the hex string returned by getName().
         */
        Blue("#037BFF");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        lLayout_content = (LinearLayout) view.findViewById(R.id.lLayout_content);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        // The title stays hidden until setTitle runs, so a sheet without a title shows no empty
        // header.
        txt_title.setVisibility(View.GONE);
        // Because dialog is assigned a few lines below, the listener reads the field when clicked,
        // not when it is attached.
        view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // The window is pinned to the bottom start edge. The null check skips this step for a
            // Dialog that has no window.
            window.setGravity(Gravity.START | Gravity.BOTTOM);
        }
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        txt_title.setText(title);
        txt_title.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color,
                                          final OnSheetItemClickListener listener) {
        // The position is counted from the items already added, so the first item reports 1 and
        // the third reports 3. It is captured now as a final value, so later additions cannot
        // change what this listener receives.
        final int index = lLayout_content.getChildCount() + 1;
        TextView textView = new TextView(context);
        textView.setText(strItem);
        textView.setTextSize(18);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 30, 0, 30);
        // A null color falls back to Blue, so callers may pass null for the default color.
        textView.setTextColor(Color.parseColor((color == null ? SheetItemColor.Blue : color).getName()));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener still gives an item that only closes the sheet.
                if (listener != null) {
                    listener.onClick(index);
                }
                dialog.dismiss();
            }
        });
        lLayout_content.addView(textView);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
