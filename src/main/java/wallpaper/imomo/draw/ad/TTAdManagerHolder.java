/*
 * Starts the ad SDK and manages its personalised-recommendation switch, which is saved in the "ad"
 * preferences file under "notice". The config is built fresh from the saved switch on every use,
 * so both init and updateNotice hand the SDK the current value; the switch reads as on until
 * updateNotice first writes it.
 */
package wallpaper.imomo.draw.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import wallpaper.imomo.draw.App;

/**
 * 广告SDK的初始化，以及个性化推荐开关（保存在本地，启动时交给SDK）
 */
public class TTAdManagerHolder {

    private static final String KEY_NOTICE = "notice";

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(TTAdSdk.InitCallback callback) {
        TTAdSdk.init(App.getContext(), buildConfig(), callback);
    }

    private static TTAdConfig buildConfig() {
        return new TTAdConfig.Builder()
                .appId(AdConfig.getAdAppId())
                .personalRecommend(getNoticeState())
                .build();
    }

    public static boolean getNoticeState() {
        return preferences().getBoolean(KEY_NOTICE, true);
    }

    public static void updateNotice(boolean open) {
        preferences().edit().putBoolean(KEY_NOTICE, open).apply();
        // The preference is written first because buildConfig reads it back from preferences.
        TTAdSdk.updateAdConfig(buildConfig());
    }

    private static SharedPreferences preferences() {
        return App.getContext().getSharedPreferences("ad", Context.MODE_PRIVATE);
    }
}
