// Stand-in for the ad mediation SDK, which no registry serves: only what the app calls, no network.
package com.unity3d.mediation.interstitial;

import android.app.Activity;

import com.unity3d.mediation.LevelPlayAdInfo;

/** loadAd fills the ad at once; showAd shows nothing, uses up the fill and reports display and close. */
public class LevelPlayInterstitialAd {

    private LevelPlayInterstitialAdListener listener;
    private boolean filled;

    public LevelPlayInterstitialAd(String adUnitId) {
    }

    public void setListener(LevelPlayInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        filled = true;
    }

    public boolean isAdReady() {
        return filled;
    }

    public void showAd(Activity activity) {
        if (!filled) {
            return;
        }
        filled = false;
        LevelPlayInterstitialAdListener shown = listener;
        if (shown != null) {
            LevelPlayAdInfo adInfo = new LevelPlayAdInfo();
            shown.onAdDisplayed(adInfo);
            shown.onAdClosed(adInfo);
        }
    }
}
