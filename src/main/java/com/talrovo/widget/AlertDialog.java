/*
 * Wraps a Dialog that shows an optional title, a message and up to two buttons, all hidden at
 * first. Call builder() before any other method, because it inflates the layout and creates the
 * Dialog that the setters use. Each setter fills in one part and makes it visible. Both buttons go
 * through setButton, which runs the caller's listener, always dismisses the dialog, and shows the
 * divider once both buttons are visible.
 */
package com.talrovo.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talrovo.baoshijie.R;

/**
 * 提示对话框：标题、内容和一到两个按钮，点按钮执行其监听后关闭
 */
public class AlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_msg;
    private Button btn_neg;
    private Button btn_pos;
    private View img_line;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        // Every part starts hidden, so the dialog shows only the parts that a setter has filled.
        txt_title.setVisibility(View.GONE);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        txt_msg.setVisibility(View.GONE);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_neg.setVisibility(View.GONE);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        btn_pos.setVisibility(View.GONE);
        img_line = view.findViewById(R.id.img_line);
        img_line.setVisibility(View.GONE);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    public AlertDialog setTitle(String title) {
        txt_title.setText(title);
        txt_title.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txt_msg.setText(msg);
        txt_msg.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        return setButton(btn_pos, text, listener);
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        return setButton(btn_neg, text, listener);
    }

    /**
     * Shared by both buttons. A null listener leaves a button that only dismisses the dialog.
     * Calling it again for the same button replaces that button's text and listener.
     */
    private AlertDialog setButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // The dismiss runs after the caller's listener, so the listener still sees the
                // open dialog.
                dialog.dismiss();
            }
        });
        // The divider is only ever switched on, and only when both buttons are visible. The check
        // runs after each button is set, so setting the positive or the negative button first
        // gives the same result.
        if (btn_pos.getVisibility() == View.VISIBLE && btn_neg.getVisibility() == View.VISIBLE) {
            img_line.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public void show() {
        dialog.show();
    }
}
