// Stand-in for RxHttp's settings: the response cache folder, its size and the keys left out of cache keys.
package rxhttp;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import rxhttp.wrapper.cahce.CacheMode;

public class RxHttpPlugins {

    private static File cacheDir;
    private static long cacheSize;
    private static List<String> excludeKeys = Arrays.asList();

    public static void setCache(File dir, long maxSize, CacheMode mode) {
        cacheDir = dir;
        cacheSize = maxSize;
    }

    public static void setExcludeCacheKeys(String... keys) {
        excludeKeys = Arrays.asList(keys);
    }

    /** The cache file of a request (url and params but the excluded keys), null without a cache. */
    public static File cacheFile(String url, Map<String, String> params) {
        if (cacheDir == null) return null;
        Map<String, String> key = new TreeMap<>(params);
        key.keySet().removeAll(excludeKeys);
        return new File(cacheDir, UUID.nameUUIDFromBytes((url + key).getBytes()).toString());
    }

    /** Drops the oldest responses while the folder holds more than the cache size. */
    public static void trimCache() {
        File[] files = cacheDir.listFiles();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) total += f.length();
        for (int i = 0; total > cacheSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
