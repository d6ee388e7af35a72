// Stand-in for the Pangle ad SDK (an ad service, not rebuilt): it lets the app run with blank ads.
// The video shows nothing; it reports shown and, when its time is over, closed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {

    private static final int PLAY_TIME = 1000;

    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdClose();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        listener.onAdShow();
        TTAdNative.HANDLER.postDelayed(listener::onAdClose, PLAY_TIME);
    }
}
