// Stand-in for the Pangle ad SDK (an ad service, not rebuilt): it lets the app run with blank ads.
// The splash is a blank view that reports shown and, after its time, time over.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTSplashAd {

    private static final int SHOW_TIME = 3000;

    private final View view;

    TTSplashAd(View view) {
        this.view = view;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        TTAdNative.HANDLER.post(() -> listener.onAdShow(view, getInteractionType()));
        TTAdNative.HANDLER.postDelayed(listener::onAdTimeOver, SHOW_TIME);
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
