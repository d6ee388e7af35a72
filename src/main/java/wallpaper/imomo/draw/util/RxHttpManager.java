/*
 * Sets up RxHttp's shared OkHttp client with cookies saved to disk and ten-second timeouts, turns
 * on debug logging, and adds a disk response cache. init takes the Application and has to run
 * before RxHttp requests depend on this setup. simpleClient is a separate client with default
 * settings and no cookie store.
 */
package wallpaper.imomo.draw.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

public class RxHttpManager {

    /**
     * A separate default client that init does not touch. It does not use the cookie jar, timeouts
     * or cache set up below.
     */
    public static OkHttpClient simpleClient = new OkHttpClient.Builder().build();

    public static void init(Application applicationContext) {
        File cookieDir = new File(applicationContext.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cookieDir))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        RxHttp.init(client);
        RxHttp.setDebug(true, true);

        File cacheDir = new File(applicationContext.getExternalCacheDir(), "RxHttpCache");
        // The cache is capped at 100000 bytes. Requests go to the network first and read the cache
        // only when the network call fails.
        RxHttpPlugins.setCache(cacheDir,
                100000,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // The time parameter is left out of the cache key, so requests that differ only by time
        // share one cached entry.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
