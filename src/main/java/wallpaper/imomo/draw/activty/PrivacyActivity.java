/*
 * Shows either a privacy policy or a user agreement in a WebView, chosen by an int extra that
 * showRule puts on the launching Intent. The agreement comes from a bundled asset page. The policy
 * is first requested from a server and falls back to the bundled policy page when the request
 * cannot supply text. After a page finishes loading, the WebView client injects the company name,
 * the app name and, for one build channel, an extra notice through JavaScript calls.
 */
package wallpaper.imomo.draw.activty;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.ResourceObserver;

import rxhttp.wrapper.param.RxHttp;

import wallpaper.imomo.draw.R;
import wallpaper.imomo.draw.base.BaseActivity;
import wallpaper.imomo.draw.entity.PolicyModel;

public class PrivacyActivity extends BaseActivity {

    /**
     * These are the values for the "type" extra; init treats every value other than ShowPolicy as
     * the user agreement, so 1 and 7 both show the agreement.
     */
    public static final int ShowPolicy=0;
    public static final int ShowUserAgreement=1;

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    /**
     * The "type" key written here must match the key read in init.
     */
    public static void showRule(Context context,int type)
    {
        Intent intent=new Intent(context,PrivacyActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        // A missing extra defaults to ShowPolicy, so an Intent without "type" shows the privacy
        // policy.
        int type=getIntent().getIntExtra("type",ShowPolicy);

        // JavaScript must be enabled for the evaluateJavascript calls in onPageFinished to run in
        // the page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient(){
            // This runs after every finished load, whether an asset page or server HTML. The calls
            // only take effect if the loaded page defines setCompany, textModify and setNotice,
            // and their results are ignored.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webView.evaluateJavascript("setCompany('"+getString(R.string.companyname)+"')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });

                webView.evaluateJavascript("textModify('"+getString(R.string.app_name)+"')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });

                // The extra notice is injected only when the channel string resource equals this
                // exact channel name.
                if ("vivo".equals(getString(R.string.channel)))
                {
                    webView.evaluateJavascript("setNotice('为向您提供更便携、更准确的信息展示、搜索及推送服务，我们会根据您的设备信息和您的浏览使用信息，提取您的偏好特征，并基于" +
                            "特征标签产出间接人群画像，用于展示、推送信息和可能的商业广告。穿山甲有可能会启用定向推送向用户推送广告，用户可以在我的-个性化推荐-关闭个性化推荐。" +
                            "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });

                }
            }
        });
        if (type==ShowPolicy) {
            topBar.setTitle("隐私政策");
            getPolicy();
        }else
        {
            topBar.setTitle("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        }

        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.privacy_ui;
    }


    /**
     * 获取隐私政策
     */
    private void getPolicy()
    {
        showLoading("加载中...");
        // Posts a form with the package id under "umengid". RxLife.toMain delivers results on the
        // main thread and ties the subscription to this activity's lifecycle, so the WebView calls
        // below run on the UI thread.
        RxHttp.postForm("api/getPolicy")
                .add("umengid","wallpaper.imomo.draw")
                .asClass(PolicyModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<PolicyModel>() {
                    @Override
                    public void onNext(PolicyModel model) {
                        hideLoading();
                        // Only a success code with a non-null obj and non-empty privContent shows
                        // server text. Every other case loads the bundled privacy_policy.html, as
                        // does onError.
                        if (model.code == PolicyModel.SUCCESSCODE) {
                            if (model.obj != null) {
                                String str = model.obj.privContent;
                                if (!TextUtils.isEmpty(str)) {
                                    // The server string is reduced to its text form, which is then
                                    // loaded as text/html with no base URL.
                                    String showStr=Html.fromHtml(str).toString();
                                    webView.loadDataWithBaseURL(null, showStr, "text/html", "UTF-8",null);
                                }
                                else {
                                    webView.loadUrl("file:///android_asset/privacy_policy.html");
                                }
                            }
                            else {
                                webView.loadUrl("file:///android_asset/privacy_policy.html");
                            }
                        }
                        else {

                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();

                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }
}
