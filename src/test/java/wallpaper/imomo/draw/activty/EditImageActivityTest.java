package wallpaper.imomo.draw.activty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xinlan.imageeditlibrary.editimage.view.PaintView;
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import wallpaper.imomo.draw.R;
import wallpaper.imomo.draw.TestSupport;
import wallpaper.imomo.draw.ad.AdConfig;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageActivityTest {

    EditImageActivity a;

    @Before
    public void adsOff() {
        AdConfig.adDisable = true;
        ShadowEnvironment.addExternalDir("sdcard"); // Environment.isExternalStorageManager() reads the first one
    }

    EditImageActivity start(Intent intent) {
        a = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        TestSupport.idleUntil(() -> ((ImageView) a.findViewById(R.id.image_edit)).getDrawable() != null);
        return a;
    }

    EditImageActivity diy() {
        return start(new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class));
    }

    Bitmap pic() {
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.image_edit)).getDrawable()).getBitmap();
    }

    static File file(int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), w + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    void click(int id) {
        a.findViewById(id).performClick();
        TestSupport.idleUntil(() -> true);
    }

    void item(int id, int pos) {
        RecyclerView r = a.findViewById(id);
        TestSupport.idleUntil(() -> r.findViewHolderForAdapterPosition(pos) != null);
        r.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    // a finger stroke over the doodle panel, in picture coordinates
    void stroke(float x1, float x2, float y) {
        float[] p = {x1, y, x2, y};
        ((ImageViewTouchBase) a.findViewById(R.id.image_edit)).getImageViewMatrix().mapPoints(p);
        View v = a.findViewById(R.id.paint_panel);
        for (int i = 0; i < 3; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, new int[]{0, 2, 1}[i], p[i == 0 ? 0 : 2], p[1], 0));
        }
    }

    static TextView byText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = byText(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    static void allFiles(boolean on) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), on ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    void await(Bitmap old) {
        TestSupport.idleUntil(() -> pic() != old);
    }

    @Test
    public void diyShowsDefaultPictureAndBackLeavesAtOnce() {
        diy();
        assertEquals(240, pic().getWidth());
        assertEquals(View.GONE, a.findViewById(R.id.undo_btn).getVisibility());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void showOpensPictureInDoodle_closeDrops_eraserErases_sureMerges() throws Exception {
        Activity home = Robolectric.setupActivity(Activity.class);
        EditImageActivity.Companion.show(home, file(100, 100).getPath(), EditImageActivity.MODE_PAINT);
        start(shadowOf(home).getNextStartedActivity());
        PaintView paint = a.findViewById(R.id.paint_panel);
        TestSupport.idleUntil(() -> paint.getPaintBit() != null);
        assertEquals(100, pic().getWidth());
        stroke(20, 80, 50);
        click(R.id.qib_graffiti_close);
        assertEquals(View.GONE, a.findViewById(R.id.undo_btn).getVisibility());
        item(R.id.recycler_edit_image_tab, 0);
        assertEquals(0, paint.getPaintBit().getPixel(paint.getWidth() / 2, paint.getHeight() / 2));
        item(R.id.recycler_graffiti_color, 4);
        SeekBar seek = a.findViewById(R.id.seekbar_graffiti);
        seek.setProgress(30);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        stroke(20, 80, 50);
        click(R.id.qib_graffiti_e);
        stroke(20, 35, 50);
        Bitmap old = pic();
        click(R.id.qib_graffiti_sure);
        await(old);
        int ink = Color.parseColor("#4E13EA");
        assertEquals(ink, pic().getPixel(70, 50));
        assertEquals(ink, pic().getPixel(70, 55)); // 40 px wide on a view 3.2 times the picture
        assertEquals(Color.WHITE, pic().getPixel(70, 58));
        assertEquals(Color.WHITE, pic().getPixel(30, 50));
        assertEquals(View.VISIBLE, a.findViewById(R.id.undo_btn).getVisibility());
    }

    @Test
    public void textTabDrawsTypedTextInChosenColour() {
        diy();
        item(R.id.recycler_edit_image_tab, 1);
        ((EditText) a.findViewById(R.id.et_content)).setText("HHHH");
        click(R.id.qtv_text_color);
        item(R.id.recycler_text_color, 10);
        Bitmap old = pic();
        click(R.id.qib_text_sure);
        await(old);
        int ink = 0, red = Color.parseColor("#D64431");
        for (int x = 0; x < 240; x++) for (int y = 0; y < 240; y++) if (pic().getPixel(x, y) == red) ink++;
        assertTrue(ink > 20);
    }

    @Test
    public void stickerMerges_undoRedoStepAndShowOnlyWhenUsable_backAsks() {
        diy();
        Bitmap first = pic();
        item(R.id.recycler_edit_image_tab, 2);
        item(R.id.recycler_sticker, 0);
        TestSupport.idleUntil(() -> !((com.xinlan.imageeditlibrary.editimage.view.StickerView) a.findViewById(R.id.sticker_panel)).getBank().isEmpty());
        click(R.id.qib_sticker_sure);
        await(first);
        assertNotEquals(Color.WHITE, pic().getPixel(120, 120));
        click(R.id.undo_btn);
        assertEquals(Color.WHITE, pic().getPixel(120, 120));
        assertEquals(View.GONE, a.findViewById(R.id.undo_btn).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.redo_btn).getVisibility());
        click(R.id.redo_btn);
        assertNotEquals(Color.WHITE, pic().getPixel(120, 120));
        assertEquals(View.GONE, a.findViewById(R.id.redo_btn).getVisibility());
        a.onBackPressed();
        assertFalse(a.isFinishing());
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void newEditAfterUndoDropsRedo() {
        diy();
        Bitmap b1 = pic().copy(Bitmap.Config.ARGB_8888, true), b2 = b1.copy(Bitmap.Config.ARGB_8888, true);
        a.changeMainBitmap(b1, true);
        a.changeMainBitmap(b2, true);
        click(R.id.undo_btn);
        a.changeMainBitmap(b2, true);
        assertEquals(View.GONE, a.findViewById(R.id.redo_btn).getVisibility());
        click(R.id.undo_btn);
        click(R.id.undo_btn);
        assertEquals(View.GONE, a.findViewById(R.id.undo_btn).getVisibility());
    }

    @Test
    public void localTabWithAllFilesAccessLoadsPickedPicture() throws Exception {
        allFiles(true);
        diy();
        item(R.id.recycler_edit_image_tab, 3);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file(60, 30))));
        TestSupport.idleUntil(() -> pic().getWidth() == 60);
    }

    @Test
    public void localTabWithoutAllFilesAccessOffersSettings() {
        allFiles(false);
        diy();
        item(R.id.recycler_edit_image_tab, 3);
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是").performClick();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void saveWritesPngToPicturesAndCloses() throws Exception {
        allFiles(true);
        diy();
        click(R.id.save);
        TestSupport.idleUntil(a::isFinishing);
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        byte[] png = Files.readAllBytes(saved[0].toPath());
        assertEquals(240, BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
        assertEquals("保存成功！可在系统相册查看~", ShadowToast.getTextOfLatestToast());
    }
}
