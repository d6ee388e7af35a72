/*
 * Exercises the image editor with Robolectric's native graphics, so edits leave real pixels that
 * the tests read back from the bitmap shown in image_edit. Helpers open the editor with ads off
 * and wait for its first picture, click list items once they are laid out, apply a tool and wait
 * for the shown bitmap to change, and draw strokes in image coordinates. The tests cover doodling
 * and erasing, text, stickers with undo and redo, loading a picked file after the all-files grant,
 * and saving.
 */
package wallpaper.imomo.draw.activty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static wallpaper.imomo.draw.TestSupport.idleUntil;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.xinlan.imageeditlibrary.editimage.view.PaintView;
import com.xinlan.imageeditlibrary.editimage.view.StickerView;
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

import wallpaper.imomo.draw.R;
import wallpaper.imomo.draw.ad.AdConfig;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageActivityTest {

    final Application app = RuntimeEnvironment.getApplication();
    EditImageActivity a;

    void start(Intent intent) {
        AdConfig.adDisable = true;
        // Gives the shadow environment an external storage directory, whose Pictures folder the
        // save test later lists.
        ShadowEnvironment.addExternalDir("sdcard");
        a = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        // The picture loads after setup, so the tests begin only once image_edit holds a drawable.
        idleUntil(() -> ((ImageView) v(R.id.image_edit)).getDrawable() != null);
    }

    View v(int id) {
        return a.findViewById(id);
    }

    Bitmap pic() {
        return ((BitmapDrawable) ((ImageView) v(R.id.image_edit)).getDrawable()).getBitmap();
    }

    int px(int x, int y) {
        return pic().getPixel(x, y);
    }

    File file() throws Exception {
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        File f = new File(app.getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    void item(int id, int pos) {
        RecyclerView r = a.findViewById(id);
        idleUntil(() -> r.findViewHolderForAdapterPosition(pos) != null);
        r.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    void click(int id) {
        v(id).performClick();
    }

    void sure(int id) {
        Bitmap old = pic();
        click(id);
        // This compares references: the tool counts as done once the view shows a different bitmap
        // object, not different pixels.
        idleUntil(() -> pic() != old);
    }

    void stroke(float x1, float x2, float y) {
        float[] p = {x1, y, x2, y};
        ((ImageViewTouchBase) v(R.id.image_edit)).getImageViewMatrix().mapPoints(p);
        for (int i = 0; i < 3; i++) {
            // Actions 0, 2 and 1 are down, move and up: down lands at x1, move and up at x2, all
            // on the mapped y of the first point, which both points share.
            v(R.id.paint_panel).dispatchTouchEvent(MotionEvent.obtain(0, 0, new int[]{0, 2, 1}[i], p[i == 0 ? 0 : 2], p[1], 0));
        }
    }

    void allFiles(boolean on) {
        // Grants or refuses, for this app's uid, the app op that the local tab asks for.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), on ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    @Test
    public void showOpensPictureInDoodle_closeDrops_eraseAndSure() throws Exception {
        Activity home = Robolectric.setupActivity(Activity.class);
        EditImageActivity.Companion.show(home, file().getPath(), EditImageActivity.MODE_PAINT);
        start(shadowOf(home).getNextStartedActivity());
        PaintView paint = a.findViewById(R.id.paint_panel);
        stroke(20, 80, 50);
        // Closing the doodle panel drops the stroke, so reopening the tab finds a transparent
        // paint layer at its centre.
        click(R.id.qib_graffiti_close);
        item(R.id.recycler_edit_image_tab, 0);
        assertEquals(0, paint.getPaintBit().getPixel(paint.getWidth() / 2, paint.getHeight() / 2));
        item(R.id.recycler_graffiti_color, 4);
        SeekBar seek = a.findViewById(R.id.seekbar_graffiti);
        seek.setProgress(30);
        // setProgress does not call onStopTrackingTouch, so the listener is called by hand to
        // apply the new progress.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        stroke(20, 80, 50);
        click(R.id.qib_graffiti_e);
        // With the eraser on, the part of the stroke from 20 to 35 is removed before it is merged.
        stroke(20, 35, 50);
        sure(R.id.qib_graffiti_sure);
        int ink = 0xFF4E13EA;
        // On the 100 by 100 picture, the stroke drawn along y 50 reaches y 55 but not 58, and x 30
        // lies in the erased part.
        assertEquals(ink, px(70, 50));
        assertEquals(ink, px(70, 55));
        assertEquals(Color.WHITE, px(70, 58));
        assertEquals(Color.WHITE, px(30, 50));
    }

    @Test
    public void textTabDrawsTextInChosenColour() {
        start(null);
        item(R.id.recycler_edit_image_tab, 1);
        ((EditText) v(R.id.et_content)).setText("HHHH");
        item(R.id.recycler_text_color, 10);
        sure(R.id.qib_text_sure);
        int ink = 0;
        // 57600 is 240 times 240, so i walks every pixel of the default picture row by row,
        // counting those in the chosen text colour.
        for (int i = 0; i < 57600; i++) if (px(i % 240, i / 240) == 0xFFD64431) ink++;
        assertTrue(ink > 20);
    }

    @Test
    public void stickerMerges_undoRedoShowWhenUsable_backAsks() {
        start(null);
        int picture = px(120, 120);
        item(R.id.recycler_edit_image_tab, 2);
        item(R.id.recycler_sticker, 0);
        // The chosen sticker reaches the panel later; waiting for a non-empty bank keeps the test
        // from confirming an empty panel.
        idleUntil(() -> !((StickerView) v(R.id.sticker_panel)).getBank().isEmpty());
        sure(R.id.qib_sticker_sure);
        assertNotEquals(picture, px(120, 120));
        click(R.id.undo_btn);
        assertEquals(picture, px(120, 120));
        // Undo returns to index 0, the first picture, where the undo button hides.
        assertEquals(View.GONE, v(R.id.undo_btn).getVisibility());
        click(R.id.redo_btn);
        click(R.id.undo_btn);
        // A step recorded with true after an undo drops the redo entry, so the redo button hides.
        a.changeMainBitmap(pic().copy(Bitmap.Config.ARGB_8888, true), true);
        assertEquals(View.GONE, v(R.id.redo_btn).getVisibility());
        a.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void localTabNeedsAllFilesAccess_thenLoadsPick_backAsks() throws Exception {
        allFiles(false);
        start(null);
        item(R.id.recycler_edit_image_tab, 3);
        ArrayList<View> yes = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(yes, "是", View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches every view whose text contains 是, so the last match is
        // clicked.
        yes.get(yes.size() - 1).performClick();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(a).getNextStartedActivity().getAction());
        allFiles(true);
        item(R.id.recycler_edit_image_tab, 3);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals("image/*", pick.getType());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file())));
        // The 100-pixel-wide file replacing the 240-pixel default shows that the picked image was
        // loaded.
        idleUntil(() -> pic().getWidth() == 100);
        a.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void defaultPicture_savedAsPngToPictures() throws Exception {
        allFiles(true);
        start(null);
        click(R.id.save);
        idleUntil(a::isFinishing);
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        // The saved PNG keeps the default picture's 240-pixel width.
        assertEquals(240, BitmapFactory.decodeStream(new FileInputStream(saved[0])).getWidth());
        assertEquals("保存成功！可在系统相册查看~", ShadowToast.getTextOfLatestToast());
    }
}
