// Stand-in for Umeng's analytics SDK (the served jar fails bytecode verification under Robolectric):
// a plain stand-in that keeps the settings it is started with and sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;

    public static void init(Context context, String key, String channel, int deviceType, String pushSecret) {
        appKey = key;
    }
}
