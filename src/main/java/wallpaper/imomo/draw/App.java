/*
 * Keeps the application instance in a static field so code without a Context can reach it, and
 * sets up the HTTP helper at start-up.
 */
package wallpaper.imomo.draw;

import android.app.Application;
import android.content.Context;

import wallpaper.imomo.draw.util.RxHttpManager;

public class App extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        RxHttpManager.init(this);
    }

    public static Context getContext() {
        return context;
    }
}
