/*
 * Requests runtime permissions through XXPermissions for either an Activity or a Fragment, and
 * runs the caller's listener only when every requested permission is granted. A partial grant or a
 * denial is handled the same way: a QMUI confirmation dialog asks whether to open the system
 * permission page. Each request builds its own callback object, and that object's flag keeps the
 * dialog from being shown more than once for the same request.
 */
package wallpaper.imomo.draw.util;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

public class MyPermissionsUtils {

    //需要权限并在dialog上跳转
    public static void requestPermissionsTurn(Activity context, HavePermissionListener listener, String... permissions) {
        XXPermissions.with(context)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    // The flag belongs to this one callback, so it resets for every new request.
                    // The library may report a partial result through both onGranted and onDenied,
                    // and the flag stops a second dialog from appearing.
                    boolean isShowDialog=false;
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if(all){
                            if(listener!=null){
                                listener.havePermission();
                            }
                        }else{
                            if(!isShowDialog){
                                turnSystemPermission(context,permissions);
                                isShowDialog=true;
                            }

                        }
                    }
                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        // The never flag is ignored, so the dialog appears whether or not the user
                        // chose not to be asked again.
                        if(!isShowDialog){
                            turnSystemPermission(context,permissions);
                            isShowDialog=true;
                        }
                    }
                });
    }
    /**
     * Fragment entry point with the same flow as the Activity version. The dialog and the settings
     * page are reached through the fragment.
     */
    public static void requestPermissionsTurn(Fragment fragment, HavePermissionListener listener, String... permissions) {
        XXPermissions.with(fragment)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    boolean isShowDialog=false;
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if(all){
                            if(listener!=null){
                                listener.havePermission();
                            }
                        }else{
                            if(!isShowDialog){
                                turnSystemPermission(fragment,permissions);
                                isShowDialog=true;
                            }

                        }
                    }
                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        if(!isShowDialog){
                            turnSystemPermission(fragment,permissions);
                            isShowDialog=true;
                        }
                    }
                });
    }
    /**
     * Called only when all requested permissions are granted. It is never called after a partial
     * grant or a denial.
     */
    public interface HavePermissionListener{
        void havePermission();
    }

    /**
     * Shows a two-button dialog. 否 only closes it. 是 closes it and then opens the system
     * permission page for the given list.
     */
    private static void turnSystemPermission(Activity context,List<String> permissions){
        new QMUIDialog.MessageDialogBuilder(context)
                .setMessage("未授予相关权限，功能无法正常使用，是否去授权？")
                .addAction("否",(dialog, index) ->dialog.dismiss()).
                addAction("是",(dialog, index) -> {
                    dialog.dismiss();
                    XXPermissions.startPermissionActivity(context,permissions);
                }).show(); }

    private static void turnSystemPermission(Fragment context,List<String> permissions){
        // The dialog is built from the fragment's context, so the fragment must still be attached
        // when the request result arrives.
        new QMUIDialog.MessageDialogBuilder(context.getContext())
                .setMessage("未授予相关权限，功能无法正常使用，是否去授权？")
                .addAction("否",(dialog, index) -> dialog.dismiss()).
                addAction("是",(dialog, index) -> {
                    dialog.dismiss();
                    XXPermissions.startPermissionActivity(context,permissions);
                }).show(); }
}
