/*
 * Entry screen that asks PrivacyDialog whether to show the privacy prompt, then moves on to
 * LauncherActivity or closes.
 */
package wallpaper.imomo.draw.activty;

import android.content.Intent;

import wallpaper.imomo.draw.R;
import wallpaper.imomo.draw.base.BaseActivity;
import wallpaper.imomo.draw.view.PrivacyDialog;

public class StartActivity extends BaseActivity {
    @Override
    protected void init() {


       boolean bShow= PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                startActivity(new Intent(activity,LauncherActivity.class));
                finish();
            }

            @Override
            public void onNegtiveClick() {

                // Declining closes this screen without starting the launcher.
                finish();
            }
        });

       // A false result from showPrivacy starts the launcher directly here; a true result leaves
       // navigation to the dialog callbacks.
       if (bShow==false)
       {
           startActivity(new Intent(this,LauncherActivity.class));
           finish();
       }

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_start_ui;
    }
}
