// Stand-in for the Umeng share SDK, which no registry serves: the share platforms' keys. Sharing
// goes through the phone's own share sheet here, so no key is needed or kept.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String secret) {
    }
}
