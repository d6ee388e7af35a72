/*
 * Gson-style model of the config query response: a result code, a map of string values, and two
 * more int fields, all read-only.
 */
package wallpaper.imomo.draw.entity;

import java.util.Map;

/**
 * 参数接口 api/queryConfigByKey 的返回
 */
public class AdConfigModel {

    private int code;
    private Map<String, String> obj;
    private int closeAd;
    private int vacation;

    public int getCode() {
        return code;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacation() {
        return vacation;
    }
}
