/*
 * Server base address plus two relative request paths: config lookup by key and policy text.
 */
package wallpaper.imomo.draw.entity;

public class ApiConfig {
    public final static String baseUrl = "http://203.0.113.10/m/";
    /**
     * 获取参数
     */
    public final static String queryConfigByKey="api/queryConfigByKey";
    /**
     * 获取隐私政策
     */
    public final static String getPolicy="api/getPolicy";
}
