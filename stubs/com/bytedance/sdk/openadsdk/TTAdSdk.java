// Plain stand-in for the ad SDK, which no registry serves: it hands out placeholder ads that show
// the word 广告 and never reach an ad network.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {}

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
