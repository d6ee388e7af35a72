/*
 * Offers four buttons that open a media picker for a single picture, several pictures, videos or
 * audio, all through one launcher registered when the fragment attaches. A shared callback picks a
 * branch by request code and shows a tip on the top bar with the picked path or count.
 * Registration happens in onAttach, before initKotlinWidget wires the buttons to it.
 */
package wallpaper.imomo.draw.fragment

import android.content.Context
import android.widget.Button
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import com.quexin.pickmedialib.PickerMediaResutl
import wallpaper.imomo.draw.R
import wallpaper.imomo.draw.base.BaseFragment

class TestFragment : BaseFragment() {

    /**
     * Stays null until onAttach runs, and the safe-call launches below then do nothing.
     */
    private var pickerMeida: ActivityResultLauncher<PickerMediaParameter>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering in onAttach, before the fragment is created, meets the AndroidX rule that
        // registering after creation throws.
        pickerMeida =
            registerForActivityResult(PickerMediaContract(), object : ActivityResultCallback<PickerMediaResutl> {
                override fun onActivityResult(resutl: PickerMediaResutl) {
                    // When isPicker is false the result is dropped and no tip appears.
                    if (resutl.isPicker) {
                        // Each branch matches the requestCode set by one of the buttons in
                        // initKotlinWidget, so changing a code there needs the same change here.
                        when (resutl.requestCode) {
                            1 -> {
                                // Only the first entry's path is shown for the single-picture
                                // request.
                                val mediaModel = resutl.resultData[0]
                                showNormalTip(this@TestFragment.requireView().findViewById(R.id.topBar), mediaModel.path)

                            }
                            2 -> {
                                showNormalTip(this@TestFragment.requireView().findViewById(R.id.topBar), "选择了${resutl.resultData.size}张图片")

                            }
                            3 -> {
                                showNormalTip(this@TestFragment.requireView().findViewById(R.id.topBar), "选择了${resutl.resultData.size}个视频")

                            }
                            4 -> {
                                showNormalTip(this@TestFragment.requireView().findViewById(R.id.topBar), "选择了${resutl.resultData.size}个音频")

                            }
                        }
                    }
                }
            })
    }


    override fun initKotlinWidget() {
        this.requireView().findViewById<QMUITopBarLayout>(R.id.topBar)
            .setTitle(R.string.app_name)//设置标题

        this.requireView().findViewById<Button>(R.id.btn_picker1).setOnClickListener {
            // Request code 1 sets no max, unlike the other three buttons.
            pickerMeida?.launch(
                PickerMediaParameter()
                    .picture()
                    .requestCode(1)
            )
        }
        this.requireView().findViewById<Button>(R.id.btn_picker2).setOnClickListener {
            // Up to 9 pictures, which reports back as a count under code 2.
            pickerMeida?.launch(
                PickerMediaParameter()
                    .picture()
                    .max(9)
                    .requestCode(2)
            )
        }
        this.requireView().findViewById<Button>(R.id.btn_picker3).setOnClickListener {
            pickerMeida?.launch(
                PickerMediaParameter()
                    .video()
                    .max(9)
                    .requestCode(3)
            )
        }
        this.requireView().findViewById<Button>(R.id.btn_picker4).setOnClickListener {
            pickerMeida?.launch(
                PickerMediaParameter()
                    .audio()
                    .max(9)
                    .requestCode(4)
            )
        }

    }

    override fun init() {
    }

    /**
     * The layout must hold topBar and btn_picker1 to btn_picker4, which are looked up by id above.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_test
    }
}
