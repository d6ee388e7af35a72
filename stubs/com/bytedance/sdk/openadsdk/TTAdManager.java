// Stand-in for the Pangle ad SDK (an ad service, not rebuilt): it lets the app run with blank ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
