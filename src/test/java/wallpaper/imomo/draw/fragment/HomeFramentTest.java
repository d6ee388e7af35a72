/*
 * Hosts HomeFrament alone in a plain FragmentActivity with ads off and checks its four sections:
 * their list sizes, that each list's items carry the section's type, and that each 更多 opens
 * MoreActivity with that type. It then taps a meme, builds the preview activity that starts, saves
 * from it and compares the saved file with the asset.
 */
package wallpaper.imomo.draw.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import java.io.DataInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import wallpaper.imomo.draw.R;
import wallpaper.imomo.draw.TestSupport;
import wallpaper.imomo.draw.activty.MoreActivity;
import wallpaper.imomo.draw.ad.AdConfig;
import wallpaper.imomo.draw.adapter.HomeAdapter;

@RunWith(RobolectricTestRunner.class)
public class HomeFramentTest {

    @Test
    public void sectionsListTheirMemesOpenMoreAndPreviewATappedOne() throws Exception {
        TestSupport.dataDir();
        AdConfig.adDisable = true;
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFrament()).commitNow();
        int[] lists = {R.id.list1, R.id.list2, R.id.list3, R.id.list4};
        int[] mores = {R.id.more1, R.id.more2, R.id.more3, R.id.more4};
        String[] types = {"热门", "搞笑", "怼人", "熊猫人"};
        for (int i = 0; i < 4; i++) {
            HomeAdapter memes = (HomeAdapter) ((RecyclerView) host.findViewById(lists[i])).getAdapter();
            // The first section lists 10 memes and the others 5; item 4 exists in each, so its
            // type stands for the list.
            assertEquals(i == 0 ? 10 : 5, memes.getItemCount());
            assertEquals(types[i], memes.getItem(4).getType());
            host.findViewById(mores[i]).performClick();
            // Each click queues one start, which is taken off the queue here so that the next
            // section's check sees its own.
            Intent more = started(host);
            assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
            assertEquals(types[i], more.getStringExtra("type"));
        }

        RecyclerView list2 = host.findViewById(R.id.list2);
        // View holders exist only after layout, so the test waits for position 2 before tapping
        // it.
        TestSupport.idleUntil(() -> list2.findViewHolderForAdapterPosition(2) != null);
        list2.findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity preview = Robolectric.buildActivity(ImagePreview.PreviewActivity.class, started(host)).setup().get();
        // Taken before the save; the folder is listed only after the toast shows that saving
        // finished.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        preview.findViewById(android.R.id.button2).performClick();
        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
        File[] saved = pictures.listFiles();
        assertEquals(1, saved.length);
        byte[] picture = new byte[(int) saved[0].length()];
        String img = ((HomeAdapter) list2.getAdapter()).getItem(2).getImg();
        new DataInputStream(host.getAssets().open(img.replace("file:///android_asset/", ""))).readFully(picture);
        assertArrayEquals(picture, Files.readAllBytes(saved[0].toPath()));
        preview.findViewById(android.R.id.button1).performClick();
        assertTrue(preview.isFinishing());
    }

    private static Intent started(Activity host) {
        TestSupport.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }
}
