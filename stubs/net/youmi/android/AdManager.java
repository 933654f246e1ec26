package net.youmi.android;

import android.content.Context;

/**
 * Stand-in for the ad SDK's entry point, an ad service that is not rebuilt here: it shows no ads,
 * so setting it up does nothing.
 */
public class AdManager {

    private static AdManager instance;

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) instance = new AdManager();
        return instance;
    }

    public void init(String appId, String appSecret) {
    }

    public void setEnableDebugLog(boolean debugLog) {
    }
}
