/*
 * Handles a tap on the sticker list. It loads the full-size sticker at the tapped position as a
 * bitmap and, once the bitmap is ready, adds it to the sticker view.
 */
package wallpaper.imomo.draw.activty

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.xinlan.imageeditlibrary.editimage.view.StickerView
import wallpaper.imomo.draw.R
import wallpaper.imomo.draw.util.ThisUtils

internal class EditImageActivityInitStickerClosure(private val activity: EditImageActivity) :
    OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {

        // The tapped position indexes straight into this list, so the list must be in the same
        // order as the adapter's items.
        val sticker = ThisUtils.getStickerBig()

        // Glide.with(activity) ties the request to the activity's lifecycle, so the request is
        // cancelled when the activity is destroyed.
        Glide.with(activity)
            .asBitmap()
            .load(
                sticker.get(position)
            )

            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {

                    activity.findViewById<StickerView>(R.id.sticker_panel)
                        .addBitImage(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    //Ignore
                }
            })


    }
}
