/*
 * On click, passes the all-files storage permission to MyPermissionsUtils.requestPermissionsTurn,
 * together with a listener whose only action is to show the video ad.
 */
package wallpaper.imomo.draw.activty

import android.Manifest
import android.view.View
import wallpaper.imomo.draw.util.MyPermissionsUtils

internal class EditImageActivityInitTopBarClosure(private val activity: EditImageActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        MyPermissionsUtils.requestPermissionsTurn(
            activity,
            MyPermissionsUtils.HavePermissionListener {
                activity.showVideoAd()
            },
            Manifest.permission.MANAGE_EXTERNAL_STORAGE
        )
    }
}
