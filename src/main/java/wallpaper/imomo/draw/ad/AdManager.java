/*
 * Shows full-screen video ads, dialog ads and bottom banners through the ad SDK for the activity
 * last given to setActivity, so callers chain setActivity before each show call. Results go out
 * through EventBus instead of callbacks: a video posts ADCloseEvent and a dialog ad posts
 * ADDialogCloseEvent, both when the ad closes and when loading fails, so a waiting screen can go
 * on either way. Video ads are rate-limited through static fields kept in AdActivity, which other
 * code can read and reset.
 */
package wallpaper.imomo.draw.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 视频、弹窗（插屏）和banner广告
 */
public class AdManager {

    /**
     * Created eagerly, so every caller shares one instance and one activity field.
     */
    private static final AdManager instance = new AdManager();

    /**
     * Not cleared after use, so it keeps referring to the last activity set until another call
     * replaces it.
     */
    private Activity activity;

    public static AdManager getInstance() {
        return instance;
    }

    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * A new loader is made on every load, bound to whatever activity is set at that moment.
     */
    private TTAdNative adNative() {
        return TTAdManagerHolder.get().createAdNative(activity);
    }

    /**
     * 显示视频广告，AdDelay内只显示一次；视频关闭或加载失败后发送ADCloseEvent
     */
    public void showVideoAdOnce() {
        long now = System.currentTimeMillis();
        // Skips the ad but still posts ADCloseEvent, so listeners go on, when the one-time pass is
        // used up and less than AdDelay ms have passed since the last video; if AdDelay were
        // 60000, a call 30000 ms after the last one would be skipped.
        if (!AdActivity.onlyOneVideo && now - AdActivity.lastWatchVideo < AdActivity.AdDelay) {
            EventBus.getDefault().post(new ADCloseEvent());
            return;
        }
        // While onlyOneVideo is true the first call goes through whatever the time and then clears
        // it; the timestamp is set before loading, so a failed load also starts the delay.
        AdActivity.onlyOneVideo = false;
        AdActivity.lastWatchVideo = now;
        showFullScreenAd(AdConfig.getVideoCodeId(), new ADCloseEvent());
    }

    /**
     * 弹窗广告，关闭后发送ADDialogCloseEvent
     */
    public void loadDialogAdNew() {
        showFullScreenAd(AdConfig.getDialogCodeId(), new ADDialogCloseEvent());
    }

    private void showFullScreenAd(String codeId, Object closeEvent) {
        // Taken now so that a setActivity call made while the ad is loading does not change which
        // activity shows it.
        Activity target = activity;
        adNative().loadFullScreenVideoAd(new AdSlot.Builder().setCodeId(codeId).build(),
                new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Log.i(AdConfig.AD_LOG_TAG, message);
                        // A load error posts the same event as a closed ad, so the caller's close
                        // handling covers both.
                        EventBus.getDefault().post(closeEvent);
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                Log.i(AdConfig.AD_LOG_TAG, "onAdShow");
                            }

                            @Override
                            public void onAdClose() {
                                EventBus.getDefault().post(closeEvent);
                            }
                        });
                        ad.showFullScreenVideoAd(target);
                    }
                });
    }

    /**
     * 在容器中显示banner
     */
    public void showBannerBottom(ViewGroup container) {
        adNative().loadBannerExpressAd(new AdSlot.Builder().setCodeId(AdConfig.getBannerCodeId()).build(),
                new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Log.i(AdConfig.AD_LOG_TAG, message);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<View> ads) {
                        // Clearing first makes repeated calls replace the banner instead of
                        // stacking them; only the first view of the list is added.
                        container.removeAllViews();
                        container.addView(ads.get(0));
                    }
                });
    }
}
