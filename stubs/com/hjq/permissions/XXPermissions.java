// Stand-in for XXPermissions: reports the permissions' current state (all-files access for
// MANAGE_EXTERNAL_STORAGE) and opens the system settings page where they are granted.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {

    private final Context mContext;
    private String[] mPermissions;

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireContext());
    }

    public XXPermissions permission(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    /**
     * Unlike XXPermissions, which asks the user for missing permissions, this stub only checks the
     * current state and never shows a request; it also always passes true as onDenied's never
     * flag, which the library sets only for permissions denied for good.
     */
    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
        for (String p : mPermissions) {
            boolean ok = Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(p) && Build.VERSION.SDK_INT >= 30
                    ? Environment.isExternalStorageManager()
                    : ContextCompat.checkSelfPermission(mContext, p) == PackageManager.PERMISSION_GRANTED;
            (ok ? granted : denied).add(p);
        }
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) callback.onDenied(denied, true);
    }

    public static void startPermissionActivity(Context context, List<String> permissions) {
        context.startActivity(settings(context, permissions));
    }

    public static void startPermissionActivity(Fragment fragment, List<String> permissions) {
        fragment.startActivity(settings(fragment.requireContext(), permissions));
    }

    private static Intent settings(Context context, List<String> permissions) {
        return new Intent(permissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                ? Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION : Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
    }
}
