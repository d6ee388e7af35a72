/*
 * Fragment counterpart of AdActivity that stays registered with EventBus from onCreate to
 * onDestroy and lets subclasses react to a video ad closing through fragmentAdClose.
 */
package wallpaper.imomo.draw.ad;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wallpaper.imomo.draw.base.BaseFragment;

public abstract class AdFragment extends BaseFragment
{
    private boolean isShowDialog=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示视频广告
     */
    protected void showVideoAd() {
        if (AdConfig.adDisable)
        {
            fragmentAdClose();
            return;
        }

        // Writes the shared AdActivity.curVideoClass, so a later ADCloseEvent reaches this
        // fragment's callback only if no other screen has requested a video since.
        AdActivity.curVideoClass = this.getClass().getName();

        if (AdConfig.vacation == AdConfig.VACATION_HOLIDAY) {

            // requireActivity throws if the fragment is not attached to an activity at this point.
            AdManager.getInstance().setActivity(this.requireActivity()).showVideoAdOnce();
        } else {
            fragmentAdClose();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(ADCloseEvent event) {
        if (this.getClass().getName().equals(AdActivity.curVideoClass)) {
            AdActivity.curVideoClass = null;
            fragmentAdClose();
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
    protected void fragmentAdClose() {

    }
}
