/*
 * Dialog action listener that only dismisses the dialog and takes no further action.
 */
package wallpaper.imomo.draw.activty

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

internal object EditImageActivityDoOnBackPressedClosure : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
    }
}
