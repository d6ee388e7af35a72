/*
 * Draws the graffiti layer onto the bitmap that loadCompose hands over, mapped through the
 * supplied matrix's translation and scale. It then makes that bitmap the main image on the main
 * thread and hides the paint panel and the graffiti controls.
 */
package wallpaper.imomo.draw.activty

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.xinlan.imageeditlibrary.editimage.view.PaintView
import wallpaper.imomo.draw.R

internal class EditImageActivityDoGraffitiClosure(private val activity: EditImageActivity) :
    () -> Unit {
    override fun invoke() {
        activity. loadCompose { canvas: Canvas, m: Matrix, resultBit: Bitmap ->
                val values = FloatArray(9)
                m.getValues(values)
                val translateX = values[Matrix.MTRANS_X].toInt()
                val translateY = values[Matrix.MTRANS_Y].toInt()
                val scaleX = values[Matrix.MSCALE_X]
                val scaleY = values[Matrix.MSCALE_Y]

                //涂鸦
                canvas.save()
                canvas.translate(translateX.toFloat(),
                    translateY.toFloat()
                )
                // The canvas translates and then scales. With a translation of 10 and a scale of
                // 0.5, a stroke at x = 100 in the paint bitmap lands at x = 10 + 50 = 60.
                canvas.scale(scaleX, scaleY)
                // If the paint view has no bitmap, nothing is drawn, but the result bitmap is
                // still applied as the main image.
                if (null != activity.findViewById<PaintView>(R.id.paint_panel).getPaintBit()) {
                    canvas.drawBitmap( activity.findViewById<PaintView>(R.id.paint_panel).getPaintBit(), 0f, 0f, null)
                }
                canvas.restore()

                activity.mCurrentBitmap = resultBit
                activity. runOnUiThread(Runnable {
                    activity.hideLoading()
                    activity.changeMainBitmap(activity.mCurrentBitmap, true)
                    activity.findViewById<PaintView>(R.id.paint_panel).visibility = View.GONE
                    val layout = activity.findViewById<ConstraintLayout>(R.id.cl_graffiti)

                    activity.hideOp(layout)
                })
        }
    }
}
