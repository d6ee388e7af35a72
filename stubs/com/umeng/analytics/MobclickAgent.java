// Stand-in for Umeng's analytics SDK (the served jar fails bytecode verification under Robolectric):
// a plain stand-in that keeps the page collection mode and sends nothing.
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    private static PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
