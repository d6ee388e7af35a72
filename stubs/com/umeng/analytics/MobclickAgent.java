// Stand-in for Umeng's analytics SDK (the served jar fails bytecode verification under Robolectric):
// a plain stand-in that sends nothing.
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
