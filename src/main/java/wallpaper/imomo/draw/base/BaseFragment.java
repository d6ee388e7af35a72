/*
 * Base for the app's QMUI fragments: onCreateView inflates the subclass layout, binds ButterKnife
 * views and calls init, and onViewCreated calls initKotlinWidget only on the first view of the
 * instance. Like BaseActivity it offers opt-in EventBus registration, a permission-return hook, a
 * loading dialog and timed tip dialogs, torn down in onDestroy.
 */
package wallpaper.imomo.draw.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {

    /**
     * Set in onCreateView, so they are null before the first view is created.
     */
    protected FragmentActivity mActivity;
    protected Context mContext;

    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;

    /**
     * Lives as long as the fragment object, not its view, so a rebuilt view does not repeat
     * initKotlinWidget.
     */
    private boolean isFirst = true;

    @Override
    protected View onCreateView() {
        mActivity = getActivity();
        mContext = getContext();
        // Inflated with no parent, so the layout root's layout params are not resolved against a
        // container.
        View inflate = LayoutInflater.from(mActivity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, inflate);
        init();
        return inflate;
    }

    /**
     * Optional hook, called after binding and before the view is returned.
     */
    protected void init() {

    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        if (isFirst) {
            initKotlinWidget();
            isFirst = false;
        }
    }

    protected void initKotlinWidget() {

    }

    protected abstract int getLayoutId();

    protected void turnSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0x401 reaches turnSystemPermissionBack.
        if (requestCode == 0x401) {
            turnSystemPermissionBack();
        }
    }

    /**
     * The check avoids EventBus throwing on a second register of the same subscriber.
     */
    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * Dialogs are built on the host activity; each call replaces the stored loading dialog.
     */
    protected void showLoading(String message) {
        loadingDialog = null;
        loadingDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message)
                .create();
        loadingDialog.show();
    }

    /**
     * Differs from showLoading only by create(false), making the dialog not cancelable.
     */
    protected void showLoadingC(String message) {
        loadingDialog = null;
        loadingDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message)
                .create(false);
        loadingDialog.show();
    }

    /**
     * Only dismisses; the reference stays until onDestroy cancels it.
     */
    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Tips reuse BaseActivity's TIP_DURATION and are closed by a callback posted on the passed
     * view.
     */
    protected void showErrorTip(View view, String message) {
        tipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(message)
                .create();
        tipDialog.show();
        view.postDelayed(this::dismissTip, BaseActivity.TIP_DURATION);
    }

    protected void showSuccessTip(View view, String message) {
        tipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord(message)
                .create();
        tipDialog.show();
        view.postDelayed(this::dismissTip, BaseActivity.TIP_DURATION);
    }

    protected void showNormalTip(View view, String message) {
        tipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(message)
                .create();
        tipDialog.show();
        view.postDelayed(this::dismissTip, BaseActivity.TIP_DURATION);
    }

    /**
     * Leaves a tip that is no longer showing untouched.
     */
    private void dismissTip() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

}
