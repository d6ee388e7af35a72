// Stand-in for the image editor library's zoomable image view: the picture is fitted to the view,
// then scaled by a zoom matrix; getImageViewMatrix() maps picture to view coordinates.
package com.xinlan.imageeditlibrary.editimage.view.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewTouchBase extends ImageView {

    /**
     * Only FIT_TO_SCREEN exists in this stub, unlike the library, whose DisplayType also offers
     * NONE and FIT_IF_BIGGER.
     */
    public enum DisplayType { FIT_TO_SCREEN }

    protected final Matrix mZoom = new Matrix();
    private final Matrix mDisplay = new Matrix();
    private DisplayType mDisplayType = DisplayType.FIT_TO_SCREEN;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public DisplayType getDisplayType() {
        return mDisplayType;
    }

    public void setDisplayType(DisplayType type) {
        mDisplayType = type;
        mZoom.reset();
        fit();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        mZoom.reset();
        fit();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fit();
    }

    protected void fit() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0) return;
        mDisplay.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        mDisplay.postConcat(mZoom);
        setImageMatrix(mDisplay);
    }

    public Matrix getImageViewMatrix() {
        return new Matrix(mDisplay);
    }
}
