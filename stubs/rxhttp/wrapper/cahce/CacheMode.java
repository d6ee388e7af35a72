// Stand-in for RxHttp's cache modes: the one the app uses.
package rxhttp.wrapper.cahce;

/**
 * Only one mode here; RxHttp's enum also has ONLY_NETWORK and ONLY_CACHE.
 */
public enum CacheMode {
    REQUEST_NETWORK_FAILED_READ_CACHE
}
