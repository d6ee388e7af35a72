/*
 * Hosts an editor for one picture. It loads a bitmap from the passed path, or from the first entry
 * of ThisUtils.getModel() when the path is empty, and shows it in image_edit. Four bottom tabs
 * cover graffiti, text, stickers and picking a local picture, and each tab sets a MODE_* value.
 * showOp slides a panel in and turns off zoom and undo/redo; hideOp reverses this and returns
 * mMode to MODE_NONE. Confirming a panel shows a loading indicator and runs the work on a
 * background thread, which can use loadCompose to draw onto a mutable copy of mBitmap.
 * changeMainBitmap swaps in results and by default records them with RedoUndoController.
 */
package wallpaper.imomo.draw.activty

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.SeekBar
import android.widget.TextView

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import com.quexin.pickmedialib.PickerMediaResutl
import com.xinlan.imageeditlibrary.editimage.utils.Matrix3
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase

import kotlin.concurrent.thread

import kotlinx.android.synthetic.main.activity_edit_image.*

import org.jetbrains.anko.startActivity

import wallpaper.imomo.draw.R
import wallpaper.imomo.draw.ad.AdActivity
import wallpaper.imomo.draw.adapter.ColorAdapter
import wallpaper.imomo.draw.adapter.EditImageTabAdapter
import wallpaper.imomo.draw.adapter.GraffitiColorAdapter
import wallpaper.imomo.draw.adapter.StickerAdapter
import wallpaper.imomo.draw.adapter.TypefaceAdapter
import wallpaper.imomo.draw.decoration.GridSpaceItemDecoration
import wallpaper.imomo.draw.util.MyPermissionsUtils
import wallpaper.imomo.draw.util.ThisUtils
import wallpaper.imomo.draw.view.RedoUndoController

/**
 * Fills the hooks that AdActivity calls: getContentViewId for the layout, init for setup,
 * doOnBackPressed for back handling and adCloseCallBack after an ad closes.
 */
class EditImageActivity : AdActivity() {

    companion object {
        private const val FILE_PATH = "file_path"
        /**
         * Intent extra holding the panel to open on start. initBottomTab reads it, and MODE_NONE
         * is used when it is absent.
         */
        const val MODE_INDEX = "mode_index"

        /**
         * The mode values equal the bottom tab position plus one, so tab 0 gives MODE_PAINT and
         * tab 3 gives MODE_LOCAL.
         */
        const val MODE_NONE = 0
        const val MODE_PAINT = 1//画笔
        const val MODE_TEXT = 2//文字
        const val MODE_STICKERS = 3//贴图
        const val MODE_LOCAL = 4

        /**
         * Does nothing when context is null. index should be one of the MODE_* values, and an
         * unknown value opens no panel.
         */
        fun show(context: Context?, path: String, index: Int) {
            context?.startActivity<EditImageActivity>(
                FILE_PATH to path,
                MODE_INDEX to index
            )
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_edit_image
    }

    /**
     * Tells doOnBackPressed which panel is open. hideOp resets it to MODE_NONE, and so does
     * choosing MODE_LOCAL.
     */
    private var mMode = MODE_NONE

    internal lateinit var mRedoUndoController: RedoUndoController
    /**
     * An empty value means no picture was passed, and loadImage then falls back to the first model
     * image.
     */
    internal var mPath = ""

    //当前编辑的图片
    internal lateinit var mBitmap: Bitmap

    internal lateinit var mCurrentBitmap: Bitmap

    /**
     * Nullable because it is only assigned in init. Its results are accepted only for requestCode
     * 1, the code showOp sets when launching it.
     */
    internal var pickerMeida: ActivityResultLauncher<PickerMediaParameter>? = null

    override fun init() {
        initTopBar()
        // The controller must exist before loadImage, because both Glide callbacks call
        // switchMainBit on it.
        mRedoUndoController = RedoUndoController(this, redo_undo_panel)
        mPath = intent.getStringExtra(FILE_PATH) ?: ""
        loadImage()
        initBottomTab()
        showSecondPageAd_TwoBanner(bannerView, bannerView2)
        // The Activity Result API requires this registration to happen before the activity reaches
        // STARTED. Launching later through pickerMeida depends on it.
        pickerMeida = registerForActivityResult(PickerMediaContract(), object : ActivityResultCallback<PickerMediaResutl> {
            override fun onActivityResult(resutl: PickerMediaResutl) {
                // Only a completed pick with the request code from showOp replaces the image. In
                // that case only the first picked item is used.
                if (resutl.isPicker && resutl.requestCode == 1) {
                    mPath = resutl.resultData[0].path
                    loadImage()
                }
            }

        })
    }

    /**
     * Both branches behave the same and differ only in the source they load. The loaded bitmap
     * becomes mBitmap and is then handed to the undo controller as its starting state.
     * onLoadCleared is left empty, so mBitmap keeps its last value.
     */
    private fun loadImage() {
        if (mPath.isEmpty()) {
            Glide.with(this)
                .asBitmap()
                .load(ThisUtils.getModel()[0])
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        setImageBitmap(resource)
                        mRedoUndoController.switchMainBit(mBitmap)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        } else {
            Glide.with(this)
                .asBitmap()
                .load(mPath)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        setImageBitmap(resource)
                        mRedoUndoController.switchMainBit(mBitmap)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    private fun initTopBar() {
        back.setOnClickListener {
            onBackPressed()
        }
        // The save button's click handling is delegated to EditImageActivityInitTopBarClosure,
        // which receives this activity.
        save.setOnClickListener(EditImageActivityInitTopBarClosure(this))
    }

    private fun initBottomTab() {
        val bottomTabAdapter = EditImageTabAdapter(
            arrayListOf(
                R.mipmap.ic_edit_image_graffiti,
                R.mipmap.ic_edit_image_text,
                R.mipmap.sticker_icon,
                R.mipmap.local_icon
            )
        )
        // Maps tab position to mode. For example, position 1 gives mMode 2, which is MODE_TEXT.
        bottomTabAdapter.setOnItemClickListener { _, _, position ->
            mMode = position + 1
            showOp(mMode)
        }
        recycler_edit_image_tab.layoutManager = GridLayoutManager(this, 4)
        recycler_edit_image_tab.adapter = bottomTabAdapter

        // The panels must be wired before the start mode is applied, because showOp only shows
        // panels that are already set up.
        initOp()
        mMode = intent.getIntExtra(MODE_INDEX, MODE_NONE)
        // Posting defers showOp until image_edit's message queue runs after this setup, so the
        // view exists before the panel slides in.
        image_edit.post(object : Runnable {
            override fun run() {
                showOp(mMode)
            }
        })
    }

    private fun initOp() {
        initGraffiti()//涂鸦
        initText()
        initSticker()
    }

    private fun initSticker() {
        val stickerAdapter = StickerAdapter(R.layout.item_sticker)
        stickerAdapter.setOnItemClickListener(EditImageActivityInitStickerClosure(this))
        recycler_sticker.layoutManager = GridLayoutManager(activity, 4)
        recycler_sticker.addItemDecoration(
            GridSpaceItemDecoration(
                4,
                QMUIDisplayHelper.dp2px(activity, 10),
                QMUIDisplayHelper.dp2px(activity, 40)
            )
        )
        recycler_sticker.adapter = stickerAdapter

        qib_sticker_close.setOnClickListener {
            resetSticker()
        }
        qib_sticker_sure.setOnClickListener {
            doStickter()
        }
    }

    /**
     * Hides and clears the sticker overlay and slides its panel out. hideOp also re-enables zoom
     * and undo/redo.
     */
    internal fun resetSticker() {
        sticker_panel.visibility = View.GONE
        sticker_panel.clear()
        hideOp(cl_sticker)
    }

    private fun doStickter() {
        showLoadingC("")
        thread(block = EditImageActivityDoStickterClosure(this))
    }

    /**
     * Modes other than the four listed do nothing. MODE_LOCAL opens no panel; it resets mMode so
     * back handling stays in the MODE_NONE branch. The picker is launched only once the permission
     * callback reports the permission is held.
     */
    private fun showOp(index: Int) {
        if (index == MODE_PAINT) {
            paint_panel.visibility = View.VISIBLE
            showOp(cl_graffiti)
        } else if (index == MODE_TEXT) {
            text_sticker_panel.visibility = View.VISIBLE
            showOp(cl_text)
        } else if (index == MODE_STICKERS) {
            sticker_panel.visibility = View.VISIBLE
            showOp(cl_sticker)
        } else if (index == MODE_LOCAL) {
            mMode = MODE_NONE
            MyPermissionsUtils.requestPermissionsTurn(
                this,
                object : MyPermissionsUtils.HavePermissionListener {
                    override fun havePermission() {
                        pickerMeida?.launch(
                            PickerMediaParameter().picture()
                                .requestCode(1)
                        )
                    }
                },
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Redraws the current mBitmap before the panel opens. Pinch zoom and the undo/redo controls
     * stay off until hideOp turns them back on.
     */
    private fun showOp(view: View) {
        image_edit.setImageBitmap(mBitmap)
        image_edit.setScaleEnabled(false)
        mRedoUndoController.updateEnabled(false)
        QMUIViewHelper.slideIn(
            view,
            200,
            null,
            true,
            QMUIDirection.BOTTOM_TO_TOP
        )
    }

    /**
     * Leaves edit mode: the image is shown again, zoom and undo/redo are re-enabled and the panel
     * slides out downward over 200 ms.
     */
    internal fun hideOp(view: View) {
        mMode = MODE_NONE
        image_edit.visibility = View.VISIBLE
        image_edit.setScaleEnabled(true)
        mRedoUndoController.updateEnabled(true)
        QMUIViewHelper.slideOut(
            view,
            200,
            null,
            true,
            QMUIDirection.TOP_TO_BOTTOM
        )
    }

    private fun initGraffiti() {
        // Starts drawing with the first graffiti color, which matches the adapter's first item.
        paint_panel.setColor(ThisUtils.getGraffitiColor()[0])
        seekbar_graffiti.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Width is applied only when the drag ends, with an offset of 10. Progress 0 gives
            // width 10 and progress 25 gives 35. The same value goes to the eraser or the pen,
            // whichever is active.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (paint_panel.isEraser()) {
                    paint_panel.setEraserWidth((seekbar_graffiti.progress + 10).toFloat())
                } else {
                    paint_panel.setPaintWidth((seekbar_graffiti.progress + 10).toFloat())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {

            }
        })
        val graffitiColorAdapter = GraffitiColorAdapter()
        graffitiColorAdapter.setOnItemClickListener { _, _, position ->
            if (graffitiColorAdapter.updateCheckPosition(position)) {
                paint_panel.setColor(graffitiColorAdapter.getItem(position))
            }
        }
        recycler_graffiti_color.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recycler_graffiti_color.adapter = graffitiColorAdapter
        (recycler_graffiti_color.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        // The pen starts selected. Each button's handler runs only when that button is not already
        // selected, so tapping the active tool does nothing.
        qib_graffiti_p.isSelected = true
        qib_graffiti_p.setOnClickListener {
            if (!qib_graffiti_p.isSelected) {
                qib_graffiti_p.isSelected = true
                qib_graffiti_p.setImageResource(R.mipmap.ic_graffiti_p_s)
                qib_graffiti_e.isSelected = false
                qib_graffiti_e.setImageResource(R.mipmap.ic_graffiti_e)

                paint_panel.setEraser(false)
                // Inverts the offset used by the seekbar. A pen width of 35 puts the thumb back at
                // progress 25.
                seekbar_graffiti.progress = paint_panel.getPaintWidth().toInt() - 10
            }
        }
        qib_graffiti_e.setOnClickListener {
            if (!qib_graffiti_e.isSelected) {
                qib_graffiti_p.isSelected = false
                qib_graffiti_p.setImageResource(R.mipmap.ic_graffiti_p)
                qib_graffiti_e.isSelected = true
                qib_graffiti_e.setImageResource(R.mipmap.ic_graffiti_e_s)

                paint_panel.setEraser(true)
                seekbar_graffiti.progress = paint_panel.getEraserWidth().toInt() - 10
            }
        }
        qib_graffiti_close.setOnClickListener {
            // Hides the drawing overlay and returns to normal mode.
            paint_panel.visibility = View.GONE
            hideOp(cl_graffiti)
        }
        qib_graffiti_sure.setOnClickListener {
            doGraffiti()
        }
    }

    private fun doGraffiti() {
        showLoadingC("")
        thread(block = EditImageActivityDoGraffitiClosure(this))
    }

    /**
     * Gives doNext a canvas over a mutable ARGB_8888 copy of mBitmap, together with a matrix built
     * from the values of Matrix3(...).inverseMatrix() on the view's display matrix. Canvas needs a
     * mutable bitmap, which is why the copy is made. With a display scale of 2, the inverse scales
     * by 0.5, so a point at view coordinate (100, 100) lands at bitmap pixel (50, 50).
     */
    internal fun loadCompose(doNext: (canvas: Canvas, androidMatrix: Matrix, bitmap: Bitmap) -> Unit) {
        val imageViewMatrix = image_edit.imageViewMatrix
        val bitmap = Bitmap.createBitmap(
            mBitmap
        ).copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(bitmap)
        val value = FloatArray(9)
        // getValues fills the nine entries of the 3x3 matrix in row-major order, and setValues
        // reads them back in the same order.
        imageViewMatrix.getValues(value)
        // 取显示矩阵的逆矩阵
        val matrix =
            Matrix3(value).inverseMatrix()
        //转换Matrix
        val androidMatrix = Matrix()
        androidMatrix.setValues(matrix.values)
        doNext(canvas, androidMatrix, bitmap)
    }

    private fun initText() {
        //初始化字体列表
        val typefaceList = ArrayList<String>()
        typefaceList.add("默认字体")
        assets.list("typeface")?.forEach {
            typefaceList.add("typeface/$it")
        }
        val typefaceAdapter = TypefaceAdapter(typefaceList)
        typefaceAdapter.setOnItemClickListener { _, _, position ->
            if (typefaceAdapter.updateCheckPosition(position)) {
                // The typeface changes only when updateCheckPosition reports true for the tapped
                // position.
                text_sticker_panel.setTypeface(typefaceAdapter.getTypeface(position))
            }
        }
        recycler_text_typeface.layoutManager = LinearLayoutManager(this)
        recycler_text_typeface.adapter = typefaceAdapter
        (recycler_text_typeface.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false

        //设置颜色列表
        val colorAdapter = ColorAdapter()
        colorAdapter.setOnItemClickListener { _, _, position ->
            if (colorAdapter.updateCheckPosition(position)) {
                text_sticker_panel.setTextColor(colorAdapter.getItem(position))
            }
        }
        recycler_text_color.layoutManager = GridLayoutManager(this, 8)
        recycler_text_color.adapter = colorAdapter
        (recycler_text_color.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false

        // The typeface tab starts selected. The two tabs toggle each other, and each re-shades
        // both labels and swaps which list is visible.
        qtv_text_typeface.isSelected = true
        setTextColor(qtv_text_typeface)
        qtv_text_typeface.setOnClickListener {
            if (!qtv_text_typeface.isSelected) {
                qtv_text_typeface.isSelected = true
                qtv_text_color.isSelected = false
                setTextColor(qtv_text_typeface)
                setTextColor(qtv_text_color)

                recycler_text_typeface.visibility = View.VISIBLE
                recycler_text_color.visibility = View.INVISIBLE
            }
        }
        qtv_text_color.setOnClickListener {
            if (!qtv_text_color.isSelected) {
                qtv_text_typeface.isSelected = false
                qtv_text_color.isSelected = true
                setTextColor(qtv_text_typeface)
                setTextColor(qtv_text_color)

                recycler_text_typeface.visibility = View.INVISIBLE
                recycler_text_color.visibility = View.VISIBLE
            }
        }
        qib_text_close.setOnClickListener {
            resetText()
            // Closing throws away the text overlay and redraws the unchanged mBitmap.
            image_edit.setImageBitmap(mBitmap)
        }
        qib_text_sure.setOnClickListener {
            applyText()
        }
        et_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Mirrors the edit box into the text overlay after every change.
                text_sticker_panel.setText(et_content.text.toString())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        // The overlay and et_content start with the same text that resetText restores.
        text_sticker_panel.setText("输入文字")
        text_sticker_panel.setEditText(et_content)
    }

    private fun setTextColor(textView: TextView) {
        // The selected tab gets a vertical two-color gradient across the view's height. An
        // unselected tab gets a gradient whose two stops are both white, which reads as plain
        // white.
        val shader = if (textView.isSelected) {
            LinearGradient(
                0f,
                0f,
                0f,
                textView.height.toFloat(),
                intArrayOf(
                    Color.parseColor("#6330EA"),
                    Color.parseColor("#DA44B9")
                ),
                floatArrayOf(0f, 1f),
                Shader.TileMode.CLAMP
            )
        } else {
            LinearGradient(
                0f,
                0f,
                0f,
                textView.height.toFloat(),
                intArrayOf(
                    Color.WHITE,
                    Color.WHITE
                ),
                floatArrayOf(0f, 1f),
                Shader.TileMode.CLAMP
            )
        }
        textView.paint.shader = shader
    }

    internal fun resetText() {
        hideOp(cl_text)
        text_sticker_panel.clearTextContent()
        text_sticker_panel.resetView()
        // Setting this text triggers the watcher, so the overlay shows the initial text again.
        et_content.setText("输入文字")
        text_sticker_panel.visibility = View.GONE
    }

    private fun applyText() {
        showLoadingC("")
        thread(block = EditImageActivityApplyTextClosure(this))
    }

    private fun setImageBitmap(bitmap: Bitmap) {
        // mBitmap is always replaced through here. The view fits the new image to the screen.
        mBitmap = Bitmap.createBitmap(bitmap)
        image_edit.setImageBitmap(mBitmap)
        image_edit.displayType = ImageViewTouchBase.DisplayType.FIT_TO_SCREEN
    }

    /**
     * Does nothing for null or when newBit equals the current mBitmap. With needPushUndoStack
     * false, the image changes without being recorded in the undo history.
     */
    fun changeMainBitmap(newBit: Bitmap?, needPushUndoStack: Boolean = true) {
        if (newBit == null) {
            return
        }
        if (mBitmap != newBit) {
            if (needPushUndoStack) {
                mRedoUndoController.switchMainBit(newBit)
            }
            setImageBitmap(newBit)
        }
    }

    override fun adCloseCallBack() {
        super.adCloseCallBack()
        // Runs EditImageActivityAdCloseCallBackClosure on tv_title's message queue after the base
        // class handles the ad close.
        tv_title.post(EditImageActivityAdCloseCallBackClosure(this))
    }

    override fun doOnBackPressed() {
        when (mMode) {
            MODE_NONE -> {
                // A visible undo or redo button is treated as unsaved edits, so leaving asks for
                // confirmation. Without either button visible, the activity closes at once.
                if (undo_btn.visibility == View.VISIBLE || redo_btn.visibility == View.VISIBLE) {
                    QMUIDialog.MessageDialogBuilder(this)
                        .setMessage("编辑的图片还未保存,确认退出吗？")
                        .addAction(
                            "取消",
                            EditImageActivityDoOnBackPressedClosure
                        )
                        .addAction("确定") { dialog, _ ->
                            dialog.dismiss()
                            super.doOnBackPressed()
                        }
                        .show()
                } else {
                    super.doOnBackPressed()
                }
            }

            // With a panel open, back acts as that panel's close button, and the activity stays
            // open.
            MODE_PAINT -> {
                qib_graffiti_close.performClick()
            }

            MODE_TEXT -> qib_text_close.performClick()
            MODE_STICKERS -> qib_sticker_close.performClick()
        }
    }

    override fun onDestroy() {
        // The controller is torn down before the activity's own destruction.
        mRedoUndoController.onDestroy()
        super.onDestroy()
    }
}
