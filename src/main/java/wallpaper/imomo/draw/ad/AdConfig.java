/*
 * Holds process-wide ad settings in static fields: ad app and slot ids with getters and setters,
 * flags that switch ads off, and a vacation mode that decides which ad types may run.
 */
package wallpaper.imomo.draw.ad;

public class AdConfig
{
    /**
     * Each setter replaces its static value, and the matching getter returns whatever was last
     * set, for the whole process.
     */
    private static String AD_APP_ID="YOUR_AD_APP_ID";
    public static String UmengId="YOUR_UMENG_APPKEY";
    public static final String AD_LOG_TAG="广告TAG";

    private static String SplashCodeId="YOUR_SPLASH_CODE_ID";

    private static String VideoCodeId="YOUR_VIDEO_CODE_ID";
    private static String DialogCodeId ="YOUR_DIALOG_CODE_ID";
    private static String BannerCodeId="YOUR_BANNER_CODE_ID";
    private static String BannerCodeId_600x150="";

    /**
     * When true, AdActivity and AdFragment skip all ads and, for video requests, fire the close
     * callback immediately.
     */
    public static boolean adDisable=false;
    public static boolean isShowAd=true;


    /*0工作日，1休息日，2节假日*/
    public static final int VACATION_WORKING=0;
    public static final int VACATION_OFF_WORK=1;
    public static final int VACATION_HOLIDAY=2;
    /**
     * Only VACATION_HOLIDAY lets video ads play, and only VACATION_WORKING blocks dialog ads, so
     * VACATION_OFF_WORK allows dialog ads but no videos.
     */
    public static int vacation=VACATION_WORKING;

    public static String getAdAppId() {
        return AD_APP_ID;
    }

    public static String getSplashCodeId() {
        return SplashCodeId;
    }

    public static String getVideoCodeId() {
        return VideoCodeId;
    }

    public static String getDialogCodeId() {
        return DialogCodeId;
    }

    public static String getBannerCodeId() {
        return BannerCodeId;
    }

    public static void setAdAppId(String adAppId) {
        AD_APP_ID = adAppId;
    }

    public static void setSplashCodeId(String splashCodeId) {
        SplashCodeId = splashCodeId;
    }

    public static void setVideoCodeId(String videoCodeId) {
        VideoCodeId = videoCodeId;
    }

    public static void setDialogCodeId(String dialogCodeId) {
        DialogCodeId = dialogCodeId;
    }

    public static void setBannerCodeId(String bannerCodeId) {
        BannerCodeId = bannerCodeId;
    }

    public static String getBannerCodeId_600x150() {
        return BannerCodeId_600x150;
    }

    public static void setBannerCodeId_600x150(String bannerCodeId_600x150) {
        BannerCodeId_600x150 = bannerCodeId_600x150;
    }
}
