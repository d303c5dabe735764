// Stand-in for the Umeng share SDK, which no registry serves: the share platforms' keys, kept only.
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinId;
    private static String weixinSecret;

    public static void setWeixin(String appId, String secret) {
        weixinId = appId;
        weixinSecret = secret;
    }
}
