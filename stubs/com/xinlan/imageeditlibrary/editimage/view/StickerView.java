// Stand-in for the image editor library's sticker view: stickers placed in the middle, the touched
// one moved by one finger and scaled by two; getBank() holds each sticker with its matrix.
package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedHashMap;

public class StickerView extends View {

    public static class StickerItem {
        public Bitmap bitmap;
        public final Matrix matrix = new Matrix();
    }

    private final LinkedHashMap<Integer, StickerItem> mBank = new LinkedHashMap<>();
    private StickerItem mCurrent;
    private float mLastX, mLastY, mLastSpan;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addBitImage(Bitmap bitmap) {
        StickerItem item = new StickerItem();
        item.bitmap = bitmap;
        float scale = Math.min(1f, getWidth() / 2f / bitmap.getWidth());
        item.matrix.postScale(scale, scale);
        item.matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        mBank.put(mBank.size(), item);
        invalidate();
    }

    public void clear() {
        mBank.clear();
        invalidate();
    }

    public LinkedHashMap<Integer, StickerItem> getBank() {
        return mBank;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (StickerItem item : mBank.values()) {
            canvas.drawBitmap(item.bitmap, item.matrix, null);
        }
    }

    /**
     * Touch here only selects, moves and pinch-scales a sticker; the library's sticker view also
     * rotates and deletes stickers through handles drawn on the selected one.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        float span = event.getPointerCount() > 1 ? (float) Math.hypot(x - event.getX(1), y - event.getY(1)) : 0;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mCurrent = null;
            for (StickerItem item : mBank.values()) {
                RectF r = new RectF(0, 0, item.bitmap.getWidth(), item.bitmap.getHeight());
                item.matrix.mapRect(r);
                if (r.contains(x, y)) mCurrent = item;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && mCurrent != null) {
            if (span > 0 && mLastSpan > 0) {
                mCurrent.matrix.postScale(span / mLastSpan, span / mLastSpan, (x + event.getX(1)) / 2, (y + event.getY(1)) / 2);
            } else if (span == 0) {
                mCurrent.matrix.postTranslate(x - mLastX, y - mLastY);
            }
            invalidate();
        }
        mLastX = x;
        mLastY = y;
        mLastSpan = span;
        return true;
    }
}
