/* Stand-in for the Baidu SDK's SDKInitializer: the stand-ins need no set-up. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
