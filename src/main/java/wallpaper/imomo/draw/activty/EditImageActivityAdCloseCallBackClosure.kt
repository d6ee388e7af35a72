/*
 * Saves the activity's current bitmap as a PNG on a worker thread, then, on the main thread, hides
 * the loading indicator, shows a toast and closes the activity.
 */
package wallpaper.imomo.draw.activty

import android.widget.Toast
import kotlin.concurrent.thread
import wallpaper.imomo.draw.util.ImageUtils

internal class EditImageActivityAdCloseCallBackClosure(private val activity: EditImageActivity) :
    Runnable {
    override fun run() {
        activity.showLoadingC("正在保存...")
        thread {
            ImageUtils.saveBitmapPNG(activity,activity.mBitmap)
            activity.runOnUiThread(Runnable {
                activity.hideLoading()
                Toast.makeText(activity, "保存成功！可在系统相册查看~", Toast.LENGTH_SHORT).show()
                // The activity is closed only after saveBitmapPNG has returned.
                activity.finish()
            })

        }


    }
}
