// Stand-in for the Pangle ad SDK (an ad service, not rebuilt): it lets the app run with blank ads.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int INTERACTION_TYPE_BROWSER = 2;
    int INTERACTION_TYPE_DOWNLOAD = 4;
}
