// Stand-in for RxHttp's form requests: posts on OkHttp, parses the answer with Gson, and answers a
// failed request from the cache of the last good one.
package rxhttp.wrapper.param;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rxhttp.RxHttpPlugins;
import wallpaper.imomo.draw.entity.ApiConfig;

public class RxHttp {

    private static OkHttpClient client = new OkHttpClient();
    private static boolean debug;

    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    private RxHttp(String url) {
        this.url = url;
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /**
     * segmentPrint is ignored in this stub; RxHttp uses it to split long log output.
     */
    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttp.debug = debug;
    }

    public static RxHttp postForm(String path) {
        return new RxHttp(HttpUrl.get(System.getProperty("api.baseUrl", ApiConfig.baseUrl)).resolve(path).toString());
    }

    public RxHttp add(String key, Object value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> new Gson().fromJson(body(), type)).subscribeOn(Schedulers.io());
    }

    private String body() throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        params.forEach(form::add);
        File cache = RxHttpPlugins.cacheFile(url, params);
        if (debug) Log.d("RxHttp", "POST " + url + " " + params);
        try (Response response = client.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            String body = response.body().string();
            if (debug) Log.d("RxHttp", body);
            if (cache != null) {
                cache.getParentFile().mkdirs();
                Files.write(cache.toPath(), body.getBytes("UTF-8"));
                RxHttpPlugins.trimCache();
            }
            return body;
        } catch (IOException e) {
            // Here any failed request falls back to the cached body whenever a cache folder is
            // set, whatever CacheMode was given, unlike RxHttp, where the cache mode decides that.
            if (cache == null || !cache.exists()) throw e;
            if (debug) Log.d("RxHttp", "from cache: " + e);
            return new String(Files.readAllBytes(cache.toPath()), "UTF-8");
        }
    }
}
