/*
 * Opens MoreActivity through its start method for a type and a model, and checks the list it
 * builds: 40 items for 热门 with DATA_MODEL and 12 for 风景 with BZ_MODEL, each item carrying the
 * requested type.
 */
package wallpaper.imomo.draw.activty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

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
public class MoreActivityTest {

    @Test
    public void listsFortyMemesOrTheTypesWallpapers() {
        // Creates the data folder that the app's database is written into before any list is read.
        TestSupport.dataDir();
        assertEquals(40, shown("热门", MoreActivity.DATA_MODEL));
        assertEquals(12, shown("风景", MoreActivity.BZ_MODEL));
    }

    private static int shown(String type, int model) {
        Activity host = Robolectric.setupActivity(Activity.class);
        MoreActivity.start(host, type, model);
        // The intent that start queued on the host is replayed into a real MoreActivity.
        Activity more = Robolectric.buildActivity(MoreActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        HomeAdapter memes = (HomeAdapter) ((RecyclerView) more.findViewById(R.id.list)).getAdapter();
        for (DataModel meme : memes.getData()) {
            assertEquals(type, meme.getType());
        }
        return memes.getItemCount();
    }
}
