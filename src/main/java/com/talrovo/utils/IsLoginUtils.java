/*
 * Treats a nonzero user id stored under SPNameUtils.UID as logged in. isLoginAndLogin also opens
 * LoginActivity and returns false when the id is 0, while isLogin only reports.
 */
package com.talrovo.utils;

import android.app.Activity;
import android.content.Intent;

import com.talrovo.activity.LoginActivity;

public class IsLoginUtils {


    public static boolean isLoginAndLogin(Activity activity) {
        //判断是否登录
        int uid = SharedPreferencesUtil.getSharePreInt(activity, SPNameUtils.UID, 0);
        if (uid == 0) {
            // The method returns right after starting the activity and does not wait for the login
            // result.
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return false;
        }
        return true;
    }

    public static boolean isLogin(Activity activity) {
        //判断是否登录
        int uid = SharedPreferencesUtil.getSharePreInt(activity, SPNameUtils.UID, 0);
        if (uid == 0) {
            return false;
        }
        return true;
    }
}
