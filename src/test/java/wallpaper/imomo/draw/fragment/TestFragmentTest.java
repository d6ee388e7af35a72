/*
 * Clicks each of TestFragment's four picker buttons and checks the intent each click starts: its
 * MIME type, and multiple selection allowed for all but btn_picker1. The intent from the last
 * click then gets an OK result holding one URI, and the newest dialog must show that URI.
 */
package wallpaper.imomo.draw.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import wallpaper.imomo.draw.R;

@RunWith(RobolectricTestRunner.class)
public class TestFragmentTest {

    @Test
    public void buttonsPickKindAndCount_resultShowsTip() {
        FragmentActivity a = Robolectric.setupActivity(FragmentActivity.class);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TestFragment()).commitNow();
        // Index i pairs a button with its expected type, and btn_picker1 is put last so that pick
        // ends up holding its single-image intent.
        int[] buttons = {R.id.btn_picker2, R.id.btn_picker3, R.id.btn_picker4, R.id.btn_picker1};
        String[] kinds = {"image/*", "video/*", "audio/*", "image/*"};
        Intent pick = null;
        for (int i = 0; i < 4; i++) {
            a.findViewById(buttons[i]).performClick();
            pick = shadowOf(a).getNextStartedActivity();
            assertEquals(kinds[i], pick.getType());
            assertEquals(i < 3, pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://m/1")));
        ArrayList<View> tip = new ArrayList<>();
        // findViewsWithText matches views whose text contains the URI, ignoring case; exactly one
        // must match.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(tip, "content://m/1", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, tip.size());
    }
}
