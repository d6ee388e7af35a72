/*
 * First-run consent dialog: showPrivacy reads the "privacy" preferences file and, until the user
 * has agreed, shows a dialog whose message has two tappable links that open the user agreement and
 * the privacy policy in PrivacyActivity. Agreeing saves the flag, so later calls return false and
 * show nothing; declining only dismisses and leaves the flag unset, so the dialog comes back on
 * the next call. The caller learns which button was pressed through OnClickBottomListener.
 */
package wallpaper.imomo.draw.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import wallpaper.imomo.draw.R;
import wallpaper.imomo.draw.activty.PrivacyActivity;

/**
 * 首次启动时的用户协议和隐私政策弹窗，同意后不再显示
 */
public class PrivacyDialog extends Dialog {

    private static final String KEY_AGREED = "agreed";

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    /**
     * @return 是否显示了弹窗
     */
    public static boolean showPrivacy(Activity activity, OnClickBottomListener listener) {
        SharedPreferences preferences = activity.getSharedPreferences("privacy", Context.MODE_PRIVATE);
        if (preferences.getBoolean(KEY_AGREED, false)) {
            return false;
        }
        new PrivacyDialog(activity, preferences, listener).show();
        return true;
    }

    private PrivacyDialog(Activity activity, SharedPreferences preferences, OnClickBottomListener listener) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy);
        // Back presses and outside taps cannot close it, so only the two buttons end the dialog.
        setCancelable(false);

        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用" + activity.getString(R.string.app_name) + "！请您仔细阅读");
        appendLink(text, activity, "《用户协议》", PrivacyActivity.ShowUserAgreement);
        text.append("和");
        appendLink(text, activity, "《隐私政策》", PrivacyActivity.ShowPolicy);
        text.append("，点击“同意”即表示您已阅读并同意以上条款。");
        TextView message = findViewById(R.id.message);
        message.setText(text);
        // Without this movement method the clickable spans would not receive taps.
        message.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.positive).setOnClickListener(v -> {
            // apply writes to disk in the background, but the in-memory value changes at once, so
            // a showPrivacy call straight after already returns false.
            preferences.edit().putBoolean(KEY_AGREED, true).apply();
            dismiss();
            listener.onPositiveClick();
        });
        findViewById(R.id.negtive).setOnClickListener(v -> {
            dismiss();
            listener.onNegtiveClick();
        });
    }

    private static void appendLink(SpannableStringBuilder text, Activity activity, String title, int type) {
        // The span covers only the appended title: start is the length before appending, so a
        // 10-character text plus a 6-character title gives a link from 10 to 16;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later outside the link.
        int start = text.length();
        text.append(title);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.showRule(activity, type);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
