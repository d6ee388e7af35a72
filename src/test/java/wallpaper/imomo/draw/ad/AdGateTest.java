/*
 * Checks when ads hold an action back. On holidays with ads on, the home tab's 更多 waits for the
 * video unless one was watched within AdDelay, and second pages show banners only once per
 * AdDelay. setUp resets every static ad setting and the EventBus, then builds a MainActivity whose
 * more1 button the tests tap.
 */
package wallpaper.imomo.draw.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wallpaper.imomo.draw.MainActivity;
import wallpaper.imomo.draw.R;
import wallpaper.imomo.draw.TestSupport;
import wallpaper.imomo.draw.activty.EditImageActivity;
import wallpaper.imomo.draw.activty.MoreActivity;

@RunWith(RobolectricTestRunner.class)
public class AdGateTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private View more;

    @Before
    public void setUp() throws Exception {
        TestSupport.dataDir();
        TestSupport.freshEventBus();
        AdConfig.adDisable = false;
        AdConfig.vacation = AdConfig.VACATION_HOLIDAY;
        AdActivity.onlyOneVideo = true;
        AdActivity.lastWatchVideo = 0;
        AdActivity.lastShowDialog = 0;
        AdActivity.AdDelay = 120_000;
        more = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.more1);
    }

    /** Taps the home tab's "更多" and runs what is due without moving the clock; returns the screen it opened. */
    private Intent tap() {
        more.performClick();
        // idle() runs only what is already due, so a job that is held for the video starts nothing
        // here.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void onHolidaysAGatedJobWaitsForTheVideoOncePerDelay() {
        assertNull(tap());
        // idleUntil advances the clock until the video path lets MoreActivity start.
        TestSupport.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MoreActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The video now counts as watched, so a tap within AdDelay opens the screen at once.
        assertNotNull(tap());
        // Moving the last watch back by a whole AdDelay makes it expired, so the gate holds again.
        AdActivity.lastWatchVideo -= AdActivity.AdDelay;
        assertNull(tap());
    }

    @Test
    public void onWorkingDaysAndWithAdsOffTheJobRunsAtOnce() {
        AdConfig.vacation = AdConfig.VACATION_WORKING;
        assertNotNull(tap());
        AdConfig.vacation = AdConfig.VACATION_HOLIDAY;
        AdConfig.adDisable = true;
        assertNotNull(tap());
    }

    private int banners(Class<? extends Activity> screen, int... containers) {
        Intent intent = new Intent(app, screen).putExtra("type", "热门").putExtra("model", MoreActivity.DATA_MODEL);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        int count = 0;
        // Sums the views placed in the given containers.
        for (int id : containers) count += ((ViewGroup) activity.findViewById(id)).getChildCount();
        return count;
    }

    @Test
    public void secondPagesShowTheirBannersOncePerDelayAndNoneWithAdsOff() {
        assertEquals(2, banners(MoreActivity.class, R.id.bannerView, R.id.adTemplate));
        // The MoreActivity banners have just set lastShowDialog, so this screen, opened within
        // AdDelay, shows none until the value is reset to 0.
        assertEquals(0, banners(EditImageActivity.class, R.id.bannerView, R.id.bannerView2));
        AdActivity.lastShowDialog = 0;
        assertEquals(2, banners(EditImageActivity.class, R.id.bannerView, R.id.bannerView2));
        AdActivity.lastShowDialog = 0;
        AdConfig.adDisable = true;
        assertEquals(0, banners(MoreActivity.class, R.id.bannerView, R.id.adTemplate));
        // With ads off no banner is shown and lastShowDialog stays unset.
        assertEquals(0, AdActivity.lastShowDialog);
    }
}
