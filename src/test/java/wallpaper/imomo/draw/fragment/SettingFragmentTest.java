/*
 * Tests the 我的 tab: the notice switch, the feedback screen, the user agreement page and the
 * privacy policy page. settings() builds a fresh MainActivity on tab3 at each call, open() clicks
 * an entry there and builds the activity it started, and policy() waits until that screen's
 * WebView has loaded something. The privacy test points api.baseUrl at a local server and restores
 * the previous value afterwards.
 */
package wallpaper.imomo.draw.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import configserver.ConfigServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import wallpaper.imomo.draw.MainActivity;
import wallpaper.imomo.draw.R;
import wallpaper.imomo.draw.TestSupport;
import wallpaper.imomo.draw.ad.TTAdManagerHolder;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    private static final String POLICY = "file:///android_asset/privacy_policy.html";

    @Test
    public void personalisedAdsSwitchFlipsAndIsKept() {
        ImageView notice = settings().findViewById(R.id.qib_user_notice);
        assertEquals(View.VISIBLE, notice.getVisibility());
        // The switch starts on; one tap turns it off and swaps the icon.
        assertTrue(TTAdManagerHolder.getNoticeState());
        notice.performClick();
        assertFalse(TTAdManagerHolder.getNoticeState());
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(notice.getDrawable()).getCreatedFromResId());
        // A second MainActivity shows the closed icon too, so the state outlives the screen that
        // changed it.
        ImageView again = settings().findViewById(R.id.qib_user_notice);
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(again.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void feedbackRefusesAnEmptyTextAndAcceptsAFilledOne() throws Exception {
        Activity feedback = open(R.id.feedback);
        feedback.findViewById(R.id.submit).performClick();
        // An empty text shows a dialog, and three seconds later the screen is still open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("多一些熊猫人");
        feedback.findViewById(R.id.submit).performClick();
        TestSupport.idleUntil(feedback::isFinishing);
    }

    @Test
    public void userAgreementShowsTheBundledPageWithItsScript() throws Exception {
        Activity privacy = open(R.id.policy);
        ShadowWebView web = shadowOf((WebView) privacy.findViewById(R.id.webView));
        assertEquals("file:///android_asset/user_agreement.html", web.getLastLoadedUrl());
        // The \A delimiter makes next() return the whole asset as one string.
        String page = new Scanner(privacy.getAssets().open("user_agreement.html"), "UTF-8").useDelimiter("\\A").next();
        for (String function : new String[]{"setCompany(", "textModify(", "setNotice("}) {
            // The function name doubles as the failure message.
            assertTrue(function, page.contains("function " + function));
        }
    }

    @Test
    public void privacyPolicyShowsTheServersTextElseTheBundledPage() throws Exception {
        // Before the local server starts, the page falls back to the bundled policy URL.
        assertEquals(POLICY, policy().getLastLoadedUrl());
        File data = File.createTempFile("config", ".json");
        ConfigServer server = ConfigServer.start(0, data);
        String baseUrl = System.getProperty("api.baseUrl");
        System.setProperty("api.baseUrl", "http://127.0.0.1:" + server.port() + "/m/");
        try {
            // The same server stays up while answer rewrites its file, so each policy() call
            // relies on it reading the latest answer.
            answer(data, "{\"code\":200,\"obj\":{\"privContent\":\"&lt;p&gt;隐私&lt;/p&gt;\"}}");
            // privContent arrives HTML-escaped and is loaded unescaped as inline data rather than
            // as a URL.
            assertEquals("<p>隐私</p>", policy().getLastLoadDataWithBaseURL().data);
            // An empty obj, a missing obj and a code other than 200 each fall back to the bundled
            // page; the answer serves as the assertion's message.
            for (String none : new String[]{"{\"code\":200,\"obj\":{}}", "{\"code\":200}", "{\"code\":0,\"obj\":{\"privContent\":\"x\"}}"}) {
                answer(data, none);
                assertEquals(none, POLICY, policy().getLastLoadedUrl());
            }
        } finally {
            server.stop();
            System.setProperty("api.baseUrl", baseUrl);
        }
    }

    /** The main screen on its 我的 tab. */
    private static View settings() {
        TestSupport.dataDir();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tab3).performClick();
        // The container holds the visible tab, so the entry views are found under it.
        return main.findViewById(R.id.container);
    }

    /** Clicks the settings entry and shows the screen it starts. */
    private static Activity open(int entry) throws Exception {
        View settings = settings();
        settings.findViewById(entry).performClick();
        // The container's context is the MainActivity, whose queued start is the entry's screen.
        Intent intent = shadowOf((Activity) settings.getContext()).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private static ShadowWebView policy() throws Exception {
        ShadowWebView web = shadowOf((WebView) open(R.id.layoutPrivacy).findViewById(R.id.webView));
        // The page arrives either as a URL or as inline data, so the wait accepts both.
        TestSupport.idleUntil(() -> web.getLastLoadedUrl() != null || web.getLastLoadDataWithBaseURL() != null);
        return web;
    }

    private static void answer(File data, String policy) throws Exception {
        // Files the policy answer under getPolicy and the app's package name.
        Files.write(data.toPath(), ("{\"getPolicy\":{\"wallpaper.imomo.draw\":" + policy + "}}").getBytes(StandardCharsets.UTF_8));
    }
}
