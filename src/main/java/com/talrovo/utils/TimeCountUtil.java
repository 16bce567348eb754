/*
 * Runs a countdown on a button: on each tick the button is made unclickable, shows the whole
 * seconds left plus a seconds suffix on a gray background, and has its first two characters
 * colored red. When the timer ends, the button shows retry text, becomes clickable again and gets
 * a blue background. The caller starts it through CountDownTimer's start().
 */
package com.talrovo.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import com.talrovo.baoshijie.R;

/**
 * 跟时间相关的工具类定义
 */
public class TimeCountUtil extends CountDownTimer {
    private Button btn;
    private Activity mActivity;

    /**
     * @param millisInFuture    总时间。
     * @param countDownInterval 间隔时间。
     */
    public TimeCountUtil(Activity activity, long millisInFuture,
                         long countDownInterval, Button btn) {
        super(millisInFuture, countDownInterval);

        mActivity = activity;
        this.btn = btn;
    }

    @SuppressLint("NewApi")
    @Override
    public void onTick(long millisUntilFinished) {
        btn.setClickable(false);
        // Integer division truncates, so 59999 ms left shows as 59.
        btn.setText(millisUntilFinished / 1000 + "秒");
        btn.setBackground(mActivity.getResources().getDrawable(R.drawable.background_gray));
        Spannable word = new SpannableString(btn.getText().toString());

        // Indices 0 to 2 cover the two digits of "59秒" but the digit and suffix of "5秒". Because
        // the seconds value is never negative, the text always has at least two characters, so the
        // range stays valid.
        word.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        btn.setText(word);
    }

    @SuppressLint("NewApi")
    @Override
    public void onFinish() {

        btn.setText("重新获取");
        btn.setClickable(true);
        btn.setBackground(mActivity.getResources().getDrawable(R.drawable.background_blue));
    }
}
