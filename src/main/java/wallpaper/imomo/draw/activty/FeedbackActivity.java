/*
 * Feedback screen: submit shows an error tip while the box is empty or only whitespace, otherwise
 * a success tip, then closes the screen.
 */
package wallpaper.imomo.draw.activty;

import android.text.TextUtils;
import android.widget.EditText;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import wallpaper.imomo.draw.R;
import wallpaper.imomo.draw.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("意见反馈");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        EditText etFeedback = findViewById(R.id.et_feedback);
        findViewById(R.id.submit).setOnClickListener(v -> {
            if (TextUtils.isEmpty(etFeedback.getText().toString().trim())) {
                showErrorTip(v, "请输入您的意见或建议");
                return;
            }
            showSuccessTip(v, "提交成功，感谢您的反馈");
            // Closing waits TIP_DURATION so the success tip can be read first; the delay is posted
            // on the button's view, so it runs on the main thread.
            v.postDelayed(this::finish, TIP_DURATION);
        });
    }
}
