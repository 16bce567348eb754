package com.talrovo.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {
    /**
     * 打开软键盘
     * @param mEditText 输入框
     * @param mcontext 上下文
     */
    public static void openKeyBord(final EditText mEditText, Context mcontext){
        final InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(mcontext.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current keyboard state instead of only showing it, so it is
        // used only when showSoftInput could not show the keyboard.
        if (!imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED)) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 关闭软键盘
     * @param mEditText 输入框
     * @param mcontext 上下文
     */
    public static void closeKeyBord(EditText mEditText, Context mcontext){
        InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(mcontext.INPUT_METHOD_SERVICE);
        // If the field is detached its window token is null, and nothing is hidden.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

}
