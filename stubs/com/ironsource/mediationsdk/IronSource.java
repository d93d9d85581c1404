// Stand-in for the ad mediation SDK, which no registry serves: only what the app calls, no network.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import java.util.HashMap;
import java.util.Map;

public class IronSource {

    private static final Map<String, String> metaData = new HashMap<>();

    public static void setMetaData(String key, String value) {
        metaData.put(key, value);
    }

    /** What setMetaData was last given for key, or null. */
    public static String getMetaData(String key) {
        return metaData.get(key);
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    /** Nothing loads an interstitial through this class, so none is ever ready. */
    public static boolean isInterstitialReady() {
        return false;
    }

    /** No interstitial is ever loaded here, so the listener never hears anything. */
    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
    }

    public static void showInterstitial() {
    }
}
