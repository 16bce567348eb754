/*
 * An alert dialog that wraps one DatePicker from date_picker_dialog, set to the given date. Its
 * confirm and cancel buttons both go to this class's onClick. Only confirm calls back, passing the
 * picker and its year, month and day, and nothing is called when the callback is null.
 */
package com.talrovo.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.talrovo.baoshijie.R;

/**
 * 日期选择对话框，确定时回调所选日期
 */
public class DoubleDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {
    private final DatePicker mDatePicker;
    private final OnDateSetListener mCallBack;

    public interface OnDateSetListener {
        void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth);
    }

    public DoubleDatePickerDialog(Context context, int theme, OnDateSetListener callBack, int year,
                                  int monthOfYear, int dayOfMonth, boolean isDayVisible) {
        super(context, theme);
        mCallBack = callBack;
        setButton(BUTTON_POSITIVE, "确定", this);
        setButton(BUTTON_NEGATIVE, "取消", this);
        View view = LayoutInflater.from(context).inflate(R.layout.date_picker_dialog, null);
        setView(view);
        mDatePicker = (DatePicker) view.findViewById(R.id.datePickerStart);
        // monthOfYear is zero-based, as in Calendar, so 0 is January. The callback sends back the
        // same zero-based month.
        mDatePicker.init(year, monthOfYear, dayOfMonth, null);
        // With isDayVisible false, only the calendar view beside the spinners is hidden; the day
        // spinner itself stays.
        if (!isDayVisible) {
            mDatePicker.setCalendarViewShown(false);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && mCallBack != null) {
            // Clearing focus makes the picker commit a value still being typed into a spinner, so
            // the values read next include it.
            mDatePicker.clearFocus();
            mCallBack.onDateSet(mDatePicker, mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
        }
    }
}
