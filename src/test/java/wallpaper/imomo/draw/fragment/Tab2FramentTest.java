/*
 * Hosts Tab2Frament in a bare FragmentActivity under Robolectric and checks its two lists: the
 * meme list starts with 12 items, and a click on the second category button swaps in the 9 items
 * of type "mua", leaving that button selected and the first one not.
 */
package wallpaper.imomo.draw.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wallpaper.imomo.draw.R;
import wallpaper.imomo.draw.TestSupport;
import wallpaper.imomo.draw.adapter.HomeAdapter;
import wallpaper.imomo.draw.entity.DataModel;

@RunWith(RobolectricTestRunner.class)
public class Tab2FramentTest {

    @Test
    public void tappedCategoryFillsTheGridAndIsMarked() {
        TestSupport.dataDir();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow runs the transaction at once, so the fragment's views can be looked up on the
        // next lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Tab2Frament()).commitNow();
        RecyclerView buttons = host.findViewById(R.id.btnList);
        HomeAdapter memes = (HomeAdapter) ((RecyclerView) host.findViewById(R.id.list)).getAdapter();
        assertEquals(12, memes.getItemCount());
        TestSupport.idleUntil(() -> buttons.getChildCount() > 1);
        buttons.getChildAt(1).performClick();
        assertEquals(9, memes.getItemCount());
        for (DataModel meme : memes.getData()) {
            assertEquals("mua", meme.getType());
        }
        // Selection is waited for, while the count above was checked straight after the click.
        TestSupport.idleUntil(() -> buttons.getChildAt(1).isSelected());
        assertFalse(buttons.getChildAt(0).isSelected());
    }
}
