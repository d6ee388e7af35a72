/*
 * Settings screen. An icon shows whether personalised recommendation, stored through
 * TTAdManagerHolder, is on, and tapping it flips that state. The icon is shown only when the
 * channel string resource equals vivo; the other clicks open feedback, the privacy policy or the
 * user agreement.
 */
package wallpaper.imomo.draw.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import wallpaper.imomo.draw.R;
import wallpaper.imomo.draw.activty.FeedbackActivity;
import wallpaper.imomo.draw.activty.PrivacyActivity;
import wallpaper.imomo.draw.ad.TTAdManagerHolder;
import wallpaper.imomo.draw.base.BaseFragment;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void init() {
        topBar.setTitle("我的");
        // The icon starts in step with the stored state.
        if (TTAdManagerHolder.getNoticeState()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
        // On any channel other than vivo the toggle is GONE and takes no layout space.
        if ("vivo".equals(getString(R.string.channel))) {
            qib_user_notice.setVisibility(View.VISIBLE);
        } else {
            qib_user_notice.setVisibility(View.GONE);
        }

    }


    @OnClick({R.id.feedback, R.id.qib_user_notice, R.id.policy, R.id.layoutPrivacy})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.qib_user_notice:
                // Reads the current state, then sets the opposite icon, saves the opposite value
                // and toasts it, so icon and store stay matched.
                if (TTAdManagerHolder.getNoticeState()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    TTAdManagerHolder.updateNotice(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    TTAdManagerHolder.updateNotice(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.feedback:
                // Feedback opens as a plain activity with no extras.
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            // Note the mapping: layoutPrivacy opens the policy, while the policy id opens the user
            // agreement.
            case R.id.layoutPrivacy:
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowPolicy);
                break;
            case R.id.policy:
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowUserAgreement);
                break;

        }
    }

}
