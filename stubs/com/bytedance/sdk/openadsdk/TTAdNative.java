// Stand-in for the Pangle ad SDK (an ad service, not rebuilt): it lets the app run with blank ads.
// Every ad loads at once as a blank view; a slot without a code id fails.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.Collections;
import java.util.List;

public class TTAdNative {

    static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final int ERROR_NO_CODE_ID = 40004;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<View> ads);
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        if (TextUtils.isEmpty(slot.codeId)) {
            HANDLER.post(() -> listener.onError(ERROR_NO_CODE_ID, "no code id"));
        } else {
            HANDLER.post(() -> listener.onSplashAdLoad(new TTSplashAd(new View(context))));
        }
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (TextUtils.isEmpty(slot.codeId)) {
            HANDLER.post(() -> listener.onError(ERROR_NO_CODE_ID, "no code id"));
        } else {
            HANDLER.post(() -> listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd()));
        }
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (TextUtils.isEmpty(slot.codeId)) {
            HANDLER.post(() -> listener.onError(ERROR_NO_CODE_ID, "no code id"));
        } else {
            HANDLER.post(() -> listener.onNativeExpressAdLoad(Collections.singletonList(new View(context))));
        }
    }
}
