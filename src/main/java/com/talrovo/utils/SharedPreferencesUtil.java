/*
 * Stores small values in app-private preferences using two layouts. saveStringData and
 * getStringData share one file named by CONFIG, cached in a static field after first use. The
 * saveSharePre and getSharePre methods open a file named after the key and store the value under
 * that same key. Some methods remember the last non-null context and fall back to it when given
 * null.
 */
package com.talrovo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class SharedPreferencesUtil {
    public static final String USER = "user";
    public static final String USERPASS = "password";
    public static final String USERID = "id";
    public static final String ORDER = "order";
    public static final String TOKEN = "token";
    public static String CONFIG = "config";
    public static final String USERINFO = "info";
    private static SharedPreferences sharedPreferences;
    private static Context mcontext;
    public static void saveStringData(Context context, String key,
                                      String value) {
        if (context != null)
            mcontext = context;
        // The file is chosen on the first call only; changing CONFIG afterwards has no effect once
        // the instance is cached.
        if (sharedPreferences == null) {
            sharedPreferences = mcontext.getSharedPreferences(CONFIG,
                    Context.MODE_PRIVATE);

        }
        sharedPreferences.edit().putString(key, value).commit();
    }

    public static String getStringData(Context context, String key,
                                       String defValue) {
        if (context != null)
            mcontext = context;
        if (sharedPreferences == null) {
            sharedPreferences = mcontext.getSharedPreferences(CONFIG,
                    Context.MODE_PRIVATE);
        }
        return sharedPreferences.getString(key, defValue);
    }

    public static void saveSharePreString(Context context, String name, String value) {
        if (context != null)
            mcontext = context;
        SharedPreferences sp = mcontext.getSharedPreferences(name, Context.MODE_PRIVATE);
        // For example, the name "token" writes file "token" with key "token", so it must be read
        // back through getSharePreString with that same name.
        sp.edit().putString(name, value).commit();
    }

    public static void saveSharePreBoolean(Context context, String name, Boolean value) {
        // Unlike the string methods, the boolean and int methods use the given context directly
        // and need it to be non-null.
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        sp.edit().putBoolean(name, value).commit();
    }

    public static int saveSharePreInt(Context context, String name, int value) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        sp.edit().putInt(name, value).commit();
        // The method returns the value it was given, not a value read back from storage.
        return value;
    }

    public static int getSharePreInt(Context context, String name, int value) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return sp.getInt(name, value);
    }


    //通过键返回对应的值
    public static String getSharePreString(Context context, String name, String value) {
        if (context != null)
            mcontext = context;
        SharedPreferences sp = mcontext.getSharedPreferences(name, Context.MODE_PRIVATE);
        return sp.getString(name, value);
    }
    public static boolean getSharePreBoolean(Context context, String name, boolean value){
        SharedPreferences sp=context.getSharedPreferences(name,Context.MODE_PRIVATE);
        return sp.getBoolean(name,value);
    }

    /**
     * 密码不存明文：以手机号为盐的 PBKDF2 摘要（Base64），登录、注册和修改密码都按它保存和比对
     */
    public static String passwordDigest(String phone, String password) {
        try {
            // The salt is "pwd:" followed by the phone, so the same password under two phones
            // gives different digests; 10000 HMAC-SHA1 rounds produce a 256-bit key.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), ("pwd:" + phone).getBytes("UTF-8"), 10000, 256);
            // The 32 key bytes encode to 44 Base64 characters, and NO_WRAP keeps them on one line
            // for comparison.
            return Base64.encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded(), Base64.NO_WRAP);
        } catch (Exception e) {
            // A null password throws NullPointerException inside the try, so it surfaces as
            // IllegalStateException; a null phone only becomes "null" in the salt.
            throw new IllegalStateException(e);
        }
    }


}
