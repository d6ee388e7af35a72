/*
 * Draws the text sticker into the bitmap that loadCompose hands over, using the translation and
 * scale of the supplied matrix so the text lines up with the image. It then makes that bitmap the
 * main image on the main thread and clears the text panel.
 */
package wallpaper.imomo.draw.activty

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import com.xinlan.imageeditlibrary.editimage.view.TextStickerView
import wallpaper.imomo.draw.R

internal class EditImageActivityApplyTextClosure(private val activity: EditImageActivity) :
    () -> Unit {
    override fun invoke() {
        activity. loadCompose { canvas: Canvas, m: Matrix, resultBit: Bitmap ->
                val values = FloatArray(9)
                m.getValues(values)
                // toInt truncates the translation to whole pixels, so 12.7 becomes 12. The
                // matrix's rotation and skew entries are never read.
                val translateX = values[Matrix.MTRANS_X].toInt()
                val translateY = values[Matrix.MTRANS_Y].toInt()
                val scaleX = values[Matrix.MSCALE_X]
                val scaleY = values[Matrix.MSCALE_Y]

                canvas.save()
                canvas.translate(translateX.toFloat(),
                    translateY.toFloat()
                )
                canvas.scale(scaleX, scaleY)

                activity.findViewById<TextStickerView>(R.id.text_sticker_panel).drawText(
                    canvas,
                    activity.findViewById<TextStickerView>(R.id.text_sticker_panel).layout_x,
                    activity.findViewById<TextStickerView>(R.id.text_sticker_panel).layout_y,
                    activity.findViewById<TextStickerView>(R.id.text_sticker_panel).mScale,
                    activity.findViewById<TextStickerView>(R.id.text_sticker_panel).mRotateAngle)
                // restore undoes the translate and scale, so any later drawing on this canvas is
                // not transformed.
                canvas.restore()

                activity.mCurrentBitmap = resultBit
                // The hide, reset and bitmap swap are posted with runOnUiThread, so they run on
                // the main thread whichever thread calls this lambda.
                activity. runOnUiThread(Runnable {
                    activity.hideLoading()
                    activity.resetText()
                    activity.changeMainBitmap(activity.mCurrentBitmap, true)
                })
        }
    }
}
