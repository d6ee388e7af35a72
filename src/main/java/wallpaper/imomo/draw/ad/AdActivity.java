/*
 * Base activity that gates video, dialog and banner ads on AdConfig flags and reports ad closing
 * back to subclasses through adCloseCallBack. Each instance stays registered with the default
 * EventBus from onCreate to onDestroy so it can receive close events. The static fields are shared
 * by every AdActivity and by AdFragment, so a throttle or pending video set by one screen affects
 * all others.
 */
package wallpaper.imomo.draw.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wallpaper.imomo.draw.base.BaseActivity;

public abstract class AdActivity extends BaseActivity
{
    public static long lastWatchVideo;
    /**
     * Two minutes in milliseconds (120000), the minimum gap between second-page ad shows.
     */
    public static long AdDelay = 1000 * 60 * 2;
    public static String curVideoClass;
    public static boolean onlyOneVideo = true;
    public static long lastShowDialog;

    protected boolean isShowDialog = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示视频广告
     */
    public void showVideoAd() {
        // When ads are disabled, or the vacation mode is not VACATION_HOLIDAY, the subclass
        // callback runs at once as if the ad had closed.
        if (AdConfig.adDisable)
        {
            adCloseCallBack();
            return;
        }

        // Records the requesting class so that only its adClose reacts to the later ADCloseEvent.
        curVideoClass = this.getClass().getName();

        if (AdConfig.vacation == AdConfig.VACATION_HOLIDAY) {
            AdManager.getInstance().setActivity(this).showVideoAdOnce();
        } else {
            adCloseCallBack();
        }
    }

    /**
     * 加载弹窗广告
     */
    private void loadDialogAd() {
        // Dialog ads load in every vacation mode except VACATION_WORKING.
        if (AdConfig.vacation == AdConfig.VACATION_WORKING) return;

        isShowDialog = true;
        AdManager.getInstance().setActivity(this).loadDialogAdNew();
    }


    /**
     * 在底部显示一个banner
     */
    private void showBannerAd(ViewGroup adContainer) {
        AdManager.getInstance().setActivity(this).showBannerBottom(adContainer);
    }


    /**
     * 显示二级页面广告,需要显示2个banner
     */
    protected void showSecondPageAd_TwoBanner(ViewGroup adContainer1,ViewGroup adContainer2) {

        if (AdConfig.adDisable)
        {
            return;
        }

        // The timestamp is static. For example, a show at t=0 makes any AdActivity calling at
        // t=90000 return, since 90000 < 120000; from t=120000 on, ads show again.
        if (System.currentTimeMillis() - lastShowDialog < AdDelay) {
            return;
        }

        lastShowDialog = System.currentTimeMillis();

        loadDialogAd();

        showBannerAd(adContainer1);

        showBannerAd(adContainer2);
    }

    /**
     * 显示二级页面广告,只需要显示一个banner
     */
    protected void showSecondPage_OneBanner(ViewGroup adContainer) {

        if (AdConfig.adDisable)
        {
            return;
        }

        if (System.currentTimeMillis() - lastShowDialog < AdDelay) {
            return;
        }

        lastShowDialog = System.currentTimeMillis();

        loadDialogAd();

        showBannerAd(adContainer);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(ADCloseEvent event) {
        if (this.getClass().getName().equals(curVideoClass)) {
            // Clearing the name means only the first matching subscriber to receive the event runs
            // the callback.
            curVideoClass = null;
            adCloseCallBack();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(ADDialogCloseEvent event) {
        if (isShowDialog) {
            isShowDialog = false;
        }
    }

    /**
     * 广告关闭后的回调
     */
    protected void adCloseCallBack() {

    }
}
