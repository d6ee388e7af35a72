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
import java.util.function.BiConsumer;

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

    /** Fails a slot without a code id, as the service does. */
    private static boolean failed(AdSlot slot, BiConsumer<Integer, String> onError) {
        if (!TextUtils.isEmpty(slot.codeId)) return false;
        HANDLER.post(() -> onError.accept(ERROR_NO_CODE_ID, "no code id"));
        return true;
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        if (!failed(slot, listener::onError)) {
            HANDLER.post(() -> listener.onSplashAdLoad(new TTSplashAd(new View(context))));
        }
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (!failed(slot, listener::onError)) {
            HANDLER.post(() -> listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd()));
        }
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (!failed(slot, listener::onError)) {
            HANDLER.post(() -> listener.onNativeExpressAdLoad(Collections.singletonList(new View(context))));
        }
    }
}
