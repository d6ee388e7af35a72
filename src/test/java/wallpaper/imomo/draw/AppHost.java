/*
 * Drives the app in a Robolectric test the way a device would. It builds the launcher activity
 * named by the manifest, clicks through the consent dialog if one shows, and then builds each
 * activity the app starts until a MainActivity appears. Each activity is built by class name from
 * the intent that started it, and describe prints the visible texts and list sizes of each screen
 * when print is set. start() first runs a local config server and puts its address into the
 * api.baseUrl property.
 */
package wallpaper.imomo.draw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import configserver.ConfigServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app from the launcher activity that the manifest declares, doing the host's part: it starts each
 * activity that the app starts and answers the consent dialog. start() is the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        ConfigServer server = ConfigServer.start(0, new File("stubs/configserver/config.json"));
        try {
            // The port is read back from the server rather than taken from the 0 passed in, and
            // the property is set before launch so the app is pointed at this server.
            System.setProperty("api.baseUrl", "http://127.0.0.1:" + server.port() + "/m/");
            launch(true, true);
        } finally {
            server.stop();
        }
    }

    /** Launches the app and follows it to the main screen, which it returns; null when the app closes instead. */
    public static Activity launch(boolean agree, boolean print) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.dataDir();
        Activity activity = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), print);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            if (print) {
                System.out.println("== consent dialog");
                describe(dialog.getWindow().getDecorView());
            }
            // agree picks the positive button, otherwise negtive, which disagreeingClosesTheApp
            // expects to close the app.
            dialog.findViewById(agree ? R.id.positive : R.id.negtive).performClick();
        }
        while (!(activity instanceof MainActivity)) {
            Activity shown = activity;
            // Waits until the current screen finishes or has started another one; if it finishes
            // without a start, the next intent is null and the app is taken as closed. idleUntil
            // fails after ten seconds.
            TestSupport.idleUntil(() -> shown.isFinishing() || shadowOf(app).peekNextStartedActivity() != null);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                if (print) System.out.println("== the app closed");
                return null;
            }
            activity = show(next, print);
        }
        return activity;
    }

    private static Activity show(Intent intent, boolean print) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        if (print) {
            System.out.println("== " + type.getSimpleName());
            describe(activity.getWindow().getDecorView());
        }
        return activity;
    }

    /** Prints the texts and lists that the user sees. */
    private static void describe(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        // This is checked before ViewGroup so that a list prints its adapter's item count instead
        // of walking its recycled children.
        if (view instanceof RecyclerView) {
            System.out.println("  [list of " + ((RecyclerView) view).getAdapter().getItemCount() + "]");
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof QMUIQQFaceView) {
            System.out.println("  " + ((QMUIQQFaceView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) describe(((ViewGroup) view).getChildAt(i));
        }
    }
}
