/* Stand-in for JPush's JPushInterface (the push SDK is not served): only the two extra keys the app uses. */
package cn.jpush.android.api;

public class JPushInterface {
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
}
