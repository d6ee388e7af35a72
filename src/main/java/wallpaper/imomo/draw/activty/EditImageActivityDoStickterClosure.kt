/*
 * Draws every sticker in the sticker view's bank onto the bitmap that loadCompose hands over. It
 * then makes that bitmap the main image on the main thread and resets the sticker panel.
 */
package wallpaper.imomo.draw.activty

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import com.xinlan.imageeditlibrary.editimage.view.StickerView
import wallpaper.imomo.draw.R

internal class EditImageActivityDoStickterClosure(private val activity: EditImageActivity) :
    () -> Unit {
    override fun invoke() {
        activity.loadCompose { canvas: Canvas, m: Matrix, resultBit: Bitmap ->
                val mStickerView = activity.findViewById<StickerView>(R.id.sticker_panel)
                val bitmapBank = mStickerView.bank
                for (index in bitmapBank.keys) {
                    val bitmapBankItem = bitmapBank[index]!!
                    // postConcat applies m after the sticker's own transform and changes the
                    // stored matrix in place. For example, translate(5,0) followed by a scale of 2
                    // maps (1,1) to (12,2).
                    bitmapBankItem.matrix.postConcat(m)
                    canvas.drawBitmap(bitmapBankItem.bitmap, bitmapBankItem.matrix, null)
                }
                activity.mCurrentBitmap = resultBit
                activity. runOnUiThread(Runnable {
                    activity.hideLoading()
                    activity.changeMainBitmap(activity.mCurrentBitmap, true)
                    activity.resetSticker()
                })
        }
    }
}
