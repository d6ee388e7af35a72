/*
 * Keeps a list of edited bitmaps and an index to the one shown: switchMainBit records a new edit,
 * and the two buttons move the index. Recording after an undo drops the later entries: with A, B,
 * C at index 2, undo shows B, then a new D gives A, B, D. Index 0 holds the first state, so undo
 * hides there.
 */
package wallpaper.imomo.draw.view;

import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import wallpaper.imomo.draw.R;
import wallpaper.imomo.draw.activty.EditImageActivity;

//撤销、重做：保存编辑过的图片，按钮只在可用时显示
public class RedoUndoController implements View.OnClickListener {

    private final EditImageActivity mActivity;
    private final View mUndoBtn;
    private final View mRedoBtn;
    private final List<Bitmap> mStack = new ArrayList<>();
    private int mIndex = -1;

    public RedoUndoController(EditImageActivity activity, View panel) {
        mActivity = activity;
        mUndoBtn = panel.findViewById(R.id.undo_btn);
        mRedoBtn = panel.findViewById(R.id.redo_btn);
        mUndoBtn.setOnClickListener(this);
        mRedoBtn.setOnClickListener(this);
    }

    public void switchMainBit(Bitmap bit) {
        mStack.subList(mIndex + 1, mStack.size()).clear();
        mStack.add(bit);
        mIndex++;
        updateButtons();
    }

    @Override
    public void onClick(View v) {
        // There is no range check here: the index stays within the list only because updateButtons
        // hides each button at its end.
        mIndex += v == mUndoBtn ? -1 : 1;
        mActivity.changeMainBitmap(mStack.get(mIndex), false);
        updateButtons();
    }

    public void updateEnabled(boolean enabled) {
        mUndoBtn.setEnabled(enabled);
        mRedoBtn.setEnabled(enabled);
    }

    private void updateButtons() {
        mUndoBtn.setVisibility(mIndex > 0 ? View.VISIBLE : View.GONE);
        mRedoBtn.setVisibility(mIndex < mStack.size() - 1 ? View.VISIBLE : View.GONE);
    }

    public void onDestroy() {
        mStack.clear();
    }
}
