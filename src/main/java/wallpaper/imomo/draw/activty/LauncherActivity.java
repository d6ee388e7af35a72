/*
 * Runs the startup splash: it fetches an ad configuration from a server, stores the results in
 * static fields of AdConfig and AdActivity, then either shows a full-screen splash ad or goes
 * straight to MainActivity. init picks one of two config requests; each retries through the shared
 * loadCount and then calls showMain. showMain waits 500 ms and, only while ads are enabled, starts
 * Umeng analytics and the ad SDK before loadSplashAd. Every exit from the splash, whether error,
 * timeout, skip or countdown end, goes through goToMainActivity.
 */
package wallpaper.imomo.draw.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.ResourceObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

import wallpaper.imomo.draw.MainActivity;
import wallpaper.imomo.draw.R;
import wallpaper.imomo.draw.ad.AdActivity;
import wallpaper.imomo.draw.ad.AdConfig;
import wallpaper.imomo.draw.ad.TTAdManagerHolder;
import wallpaper.imomo.draw.ad.UIUtils;
import wallpaper.imomo.draw.base.BaseActivity;
import wallpaper.imomo.draw.entity.AdConfigModel;

public class LauncherActivity extends BaseActivity {
    /**
     * Milliseconds passed to loadSplashAd as the load timeout; if no ad arrives within 3000 ms the
     * SDK calls onTimeout, which opens the main screen.
     */
    private static final int AD_TIME_OUT = 3000;

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Created anew on each loadSplashAd call from the manager held by TTAdManagerHolder.
     */
    private TTAdNative mTTAdNative;

    /**
     * Attempt counter shared by queryAdMethod and initAdConfig. Starting at 1, a failure raises it
     * to 2 and retries, a second failure raises it to 3 and retries, and a third failure sees 3 >
     * 2 and moves on to showMain, so at most three requests are sent.
     */
    private int loadCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 去除title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 去除状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Comes after the window settings above, because a window feature can only be requested
        // before the content view is set.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        // When this launch only brought an already running task to the front, this splash instance
        // closes at once, so the config and ad flow does not run again over the existing screens.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Resets two static AdActivity fields before any config or ad is loaded.
        AdActivity.lastWatchVideo = 0;
        AdActivity.onlyOneVideo = true;

        // With the app id equal to "1" or no splash code id stored, queryAdMethod asks under a
        // fixed key and fills in all code ids; otherwise initAdConfig asks under the stored app id
        // and keeps the stored ids.
        if ("1".equals(AdConfig.getAdAppId()) || TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            queryAdMethod();
        } else {
            initAdConfig();
        }
    }

    /**
     * When true, loadSplashAd requests an ad area 4/5 of the screen height instead of the full
     * height.
     */
    private boolean mIsHalfSize = false;

    /**
     * Called from showMain only when ads are enabled, so analytics start only on that path.
     */
    private void initUmeng() {
        UMConfigure.init(this, AdConfig.UmengId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");  //第二个参数是您在友盟后台申请的app_key，第三个参数是manifest里配置的渠道名称
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO); // 选用AUTO页面采集模式
    }

    /**
     * Every finish, including the one in goToMainActivity, leaves with no animation;
     * overridePendingTransition is called right after super.finish so it applies to this exit.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }


    private void showMain(){
        // An empty splash code id turns ads off here even if the server left them on, since
        // loadSplashAd needs that id.
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            AdConfig.adDisable = true;
        }
        // The Handler posts to the current thread's looper; after 500 ms, enabled ads mean
        // initialize then load, disabled ads mean MainActivity at once.
        new Handler().postDelayed(() -> {
            if (!AdConfig.adDisable) {
                initUmeng();
                Log.i("广告TAG", "开始初始化");
                // If the SDK is already initialized the splash loads at once; otherwise
                // TTAdManagerHolder.init runs first and loads in its success callback.
                if (TTAdSdk.isInitSuccess()) {
                    Log.i("广告TAG", "初始化成功1");
                    loadSplashAd();
                } else {
                    TTAdManagerHolder.init(new TTAdSdk.InitCallback() {
                        @Override
                        public void success() {
                            Log.i("广告TAG", "初始化成功");
                            loadSplashAd();
                        }

                        @Override
                        public void fail(int code, String msg) {
                            Log.i("广告TAG", "初始化失败");
                            // Sets the static AdConfig flag, so ads stay marked disabled beyond
                            // this splash.
                            AdConfig.adDisable = true;
                            goToMainActivity();
                        }
                    });
                }
            } else {
                goToMainActivity();
            }
        }, 500);
    }

    private void queryAdMethod() {
        // Posts a form with a fixed key; RxLife.toMain delivers the reply on the main thread and
        // ties the subscription to this activity's lifecycle.
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", "wallpaper.imomo.draw")
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel adConfigModel) {
                        // Only a 200 code with a non-null map updates the stored ids; any other
                        // reply just sets adDisable from closeAd, where 1 disables.
                        if (adConfigModel.getCode() == 200) {
                            Map<String, String> obj = adConfigModel.getObj();
                            if (obj != null) {
                                // Each id comes from a fixed map key; a missing key passes null to
                                // its setter.
                                AdConfig.setAdAppId(obj.get("appName"));
                                AdConfig.setSplashCodeId(obj.get("huawei"));
                                AdConfig.setVideoCodeId(obj.get("vivo"));
                                AdConfig.setDialogCodeId(obj.get("xiaomi"));
                                AdConfig.setBannerCodeId(obj.get("oppo"));
                                AdConfig.setBannerCodeId_600x150(obj.get("three"));
                                String channel = getString(R.string.channel);
                                // closeAd of -1 defers to the map entry named by the channel
                                // string resource, which disables ads when it equals "1.4"
                                // ignoring case; for the two channels named below closeAd decides,
                                // 1 disabling; any other channel uses the map entry again.
                                // Example: closeAd 0, another channel, entry "1.4" gives adDisable
                                // true.
                                if (adConfigModel.getCloseAd() == -1) {
                                    AdConfig.adDisable = "1.4".equalsIgnoreCase(obj.get(getString(R.string.channel)));
                                } else if ("huawei".equals(channel) || "vivo".equals(channel)) {
                                    AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                                } else {
                                    AdConfig.adDisable = "1.4".equalsIgnoreCase(obj.get(getString(R.string.channel)));
                                }
                                // vacation is overridden in order: the model value, then status
                                // "0" sets working, then the entry read below with "1" or "2" sets
                                // off-work or holiday, so the last match wins. Example: status "0"
                                // and that entry "2" end as holiday.
                                AdConfig.vacation = adConfigModel.getVacation();
                                String status = obj.get("status");
                                if ("0".equals(status)) {
                                    AdConfig.vacation = AdConfig.VACATION_WORKING;
                                }
                                String meizu = obj.get("meizu");
                                if ("1".equals(meizu)) {
                                    AdConfig.vacation = AdConfig.VACATION_OFF_WORK;
                                } else if ("2".equals(meizu)) {
                                    AdConfig.vacation = AdConfig.VACATION_HOLIDAY;
                                }
                                String baidu = obj.get("baidu");
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        // Converts minutes to milliseconds: "5" gives 5 * 60 *
                                        // 1000 = 300000. A non-numeric value leaves AdDelay
                                        // unchanged.
                                        AdActivity.AdDelay = (Integer.parseInt(baidu) * 60) * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                        }
                        // Runs after every reply, whatever its content, so the splash flow goes on
                        // even with an unusable config.
                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Each retry calls the whole method again and builds a new request; after
                        // the third failure the flow continues with whatever AdConfig already
                        // holds.
                        if (loadCount > 2) {
                           showMain();
                        } else {
                            loadCount++;
                            queryAdMethod();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    private void initAdConfig() {
        // Queries under the stored app id, and unlike queryAdMethod never overwrites the stored
        // code ids.
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", AdConfig.getAdAppId())
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel adConfigModel) {
                        if (adConfigModel.getCode() == 200) {
                            Map<String, String> obj = adConfigModel.getObj();
                            if (obj != null) {
                                String status = obj.get("status");
                                // Extra rule before the channel logic: status "0" together with a
                                // channel entry of "1.4" turns ads off whatever closeAd says;
                                // otherwise the same three-way choice as in queryAdMethod applies.
                                if ("0".equals(status) && "1.4".equalsIgnoreCase(obj.get(getString(R.string.channel)))) {
                                    AdConfig.adDisable = true;
                                } else {
                                    String channel = getString(R.string.channel);
                                    if (adConfigModel.getCloseAd() == -1) {
                                        AdConfig.adDisable = "1.4".equalsIgnoreCase(obj.get(getString(R.string.channel)));
                                    } else if ("huawei".equals(channel) || "vivo".equals(channel)) {
                                        AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                                    } else {
                                        AdConfig.adDisable = "1.4".equalsIgnoreCase(obj.get(getString(R.string.channel)));
                                    }
                                }
                                // Same override order as in queryAdMethod, reusing the status read
                                // above.
                                AdConfig.vacation = adConfigModel.getVacation();
                                if ("0".equals(status)) {
                                    AdConfig.vacation = AdConfig.VACATION_WORKING;
                                }
                                String meizu = obj.get("meizu");
                                if ("1".equals(meizu)) {
                                    AdConfig.vacation = AdConfig.VACATION_OFF_WORK;
                                } else if ("2".equals(meizu)) {
                                    AdConfig.vacation = AdConfig.VACATION_HOLIDAY;
                                }
                                String baidu = obj.get("baidu");
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        AdActivity.AdDelay = (Integer.parseInt(baidu) * 60) * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                        }
                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // loadCount is shared with queryAdMethod, so the three-attempt limit
                        // counts failures of both methods.
                        if (loadCount > 2) {
                            showMain();
                        } else {
                            loadCount++;
                            initAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 加载开屏广告
     */
    final void loadSplashAd() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);

        // The express size is given in dp: the screen width in dp and the screen height converted
        // from pixels.
        float expressViewWidth = UIUtils.getScreenWidthDp(this);
        float expressViewHeight = UIUtils.px2dip(this, UIUtils.getScreenHeight(this));

        // Example: an 800 dp height becomes 800 * 4 / 5 = 640 dp.
        if (mIsHalfSize) {
            expressViewHeight = expressViewHeight * 4 / 5.F;
        }
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        // The image size is in pixels: full width, and height times 5/5 (unchanged) or 4/5 in
        // half-size mode.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(this), (int) (UIUtils.getScreenHeight(this) * (mIsHalfSize ? 4 : 5) / 5.0f))
                .build();

        // Load errors and the AD_TIME_OUT timeout both fall back to MainActivity.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", String.valueOf(message));
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("广告TAG", "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The ad view is attached only if it exists, the container is bound and the
                // activity is not already closing; otherwise the splash is skipped.
                if (view == null || mSplashContainer == null || isFinishing()) {
                    goToMainActivity();
                } else {
                    // Clearing first keeps a single ad view in the container.
                    mSplashContainer.removeAllViews();
                    //mSplashContainer为父容器
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // With ads flagged off, the ad still shows but neither the container nor the
                    // ad view takes clicks.
                    if (AdConfig.adDisable) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        goToMainActivity();
                    }
                });
                // The download listener is set only for ads whose interaction type is an app
                // download.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    /**
     * Starts MainActivity and then finishes, so Back does not return to the splash.
     */
    final void goToMainActivity() {
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detaches the ad view before destruction; the null check covers a container that was
        // never bound.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        // Layout holding the splash_container bound to mSplashContainer.
        return R.layout.activity_launcher;
    }
}
