// Stand-in for the Pangle ad SDK (an ad service, not rebuilt): it lets the app run with blank ads.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    String appId;
    boolean personalRecommend;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder personalRecommend(boolean open) {
            config.personalRecommend = open;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
