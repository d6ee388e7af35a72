/*
 * Checks the startup path against a local config server: the consent dialog on first launch, how
 * the splash screen reacts to different config answers, and that the tab fragments survive
 * recreation. Each serve call writes a new answer file, starts a server on it and resets the ad
 * settings, so the splash that follows sees only that answer. splash then runs LauncherActivity
 * until it finishes and checks that it opened MainActivity.
 */
package wallpaper.imomo.draw.activty;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import configserver.ConfigServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import wallpaper.imomo.draw.AppHost;
import wallpaper.imomo.draw.MainActivity;
import wallpaper.imomo.draw.R;
import wallpaper.imomo.draw.TestSupport;
import wallpaper.imomo.draw.ad.AdActivity;
import wallpaper.imomo.draw.ad.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ConfigServer server;

    /** Serves this answer for the key the app asks with; null leaves no server listening. */
    private void serve(String answer) throws Exception {
        File data = folder.newFile();
        // Single quotes keep the JSON readable here and become double quotes before writing; the
        // same answer is filed under both keys the app may ask with.
        Files.write(data.toPath(), ("{'queryConfigByKey':{'YOUR_AD_APP_ID':" + answer + ",'wallpaper.imomo.draw':"
                + answer + "}}").replace('\'', '"').getBytes(UTF_8));
        server = ConfigServer.start(0, data);
        System.setProperty("api.baseUrl", "http://127.0.0.1:" + server.port() + "/m/");
        // With a null answer the file holds null and the server stops at once, so the app meets no
        // server and must still reach MainActivity.
        if (answer == null) server.stop();
        AdConfig.adDisable = false;
        AdConfig.vacation = AdConfig.VACATION_WORKING;
        AdActivity.AdDelay = 120_000;
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    /** Runs the splash to its end; returns how many views its container holds then (the splash ad). */
    private int splash() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TestSupport.idleUntil(launcher::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The count is read after the launcher has finished: 1 means a view was placed in the
        // splash container, 0 means none.
        return ((ViewGroup) launcher.findViewById(R.id.splash_container)).getChildCount();
    }

    @Test
    public void firstLaunchAsksForConsentOnceThenOpensTheMainScreen() throws Exception {
        serve("{'code':200,'closeAd':1,'obj':{'status':'1'}}");
        assertNotNull(AppHost.launch(true, false));
        assertTrue(AdConfig.adDisable);
        // a second launch asks nothing: refusing a dialog would close the app
        assertNotNull(AppHost.launch(false, false));
    }

    @Test
    public void disagreeingClosesTheApp() throws Exception {
        serve("{'code':200,'closeAd':1}");
        assertNull(AppHost.launch(false, false));
    }

    @Test
    public void theSplashAdShowsOnlyWhenAdsAreOn() throws Exception {
        serve("{'code':200,'closeAd':0,'obj':{'status':'1'}}");
        // closeAd 0 with status '1' places one view and leaves ads enabled; closeAd 1 places none.
        assertEquals(1, splash());
        assertFalse(AdConfig.adDisable);
        serve("{'code':200,'closeAd':1,'obj':{'status':'1'}}");
        assertEquals(0, splash());
        serve(null);
        // With no server, splash only asserts that MainActivity still opens.
        splash();
    }

    @Test
    public void configRules() throws Exception {
        serve("{'code':200,'closeAd':-1,'obj':{'vivo':'1.4'}}");
        splash();
        assertTrue(AdConfig.adDisable);

        // status '0' disables ads even with closeAd 0, and the vacation 2 in the answer is not
        // applied, leaving VACATION_WORKING.
        serve("{'code':200,'closeAd':0,'vacation':2,'obj':{'status':'0','vivo':'1.4'}}");
        splash();
        assertTrue(AdConfig.adDisable);
        assertEquals(AdConfig.VACATION_WORKING, AdConfig.vacation);

        // vacation 0 maps to VACATION_HOLIDAY, and this answer sets AdDelay to five minutes, 5 *
        // 60 * 1000 ms.
        serve("{'code':200,'closeAd':1,'vacation':0,'obj':{'status':'1','meizu':'2','baidu':'5'}}");
        splash();
        assertEquals(AdConfig.VACATION_HOLIDAY, AdConfig.vacation);
        assertEquals(5 * 60 * 1000, AdActivity.AdDelay);

        // This answer has no vacation key and ends with VACATION_OFF_WORK; the non-numeric 'soon'
        // leaves the 120000 that serve set.
        serve("{'code':200,'closeAd':1,'obj':{'meizu':'1','baidu':'soon'}}");
        splash();
        assertEquals(AdConfig.VACATION_OFF_WORK, AdConfig.vacation);
        assertEquals(120_000, AdActivity.AdDelay);

        serve("{'code':500,'closeAd':1}");
        splash();
        assertTrue(AdConfig.adDisable);

        // without a splash code id the app asks by its package and takes the ad ids from the answer
        String splashId = AdConfig.getSplashCodeId();
        AdConfig.setSplashCodeId("");
        serve("{'code':200,'closeAd':1,'obj':{'appName':'YOUR_AD_APP_ID','huawei':'887','vivo':'946'}}");
        splash();
        assertEquals("887", AdConfig.getSplashCodeId());
        assertEquals("946", AdConfig.getVideoCodeId());
        // Restored so that later tests keep the original splash code id.
        AdConfig.setSplashCodeId(splashId);
    }

    @Test
    public void theRecreatedMainScreenShowsOneTab() {
        TestSupport.dataDir();
        AdConfig.adDisable = true;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tab3).performClick();
        main.recreate();
        int tabs = 0, shown = 0;
        for (Fragment tab : main.get().getSupportFragmentManager().getFragments()) {
            // Only fragments placed in the tab container count. After recreation exactly three
            // must exist with one visible, which MainActivity gets by reusing the restored
            // fragments by tag.
            if (tab.getId() != R.id.container) continue;
            tabs++;
            if (!tab.isHidden()) shown++;
        }
        assertEquals(3, tabs);
        assertEquals(1, shown);
    }
}
