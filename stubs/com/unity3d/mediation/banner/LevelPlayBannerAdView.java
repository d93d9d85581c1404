// Stand-in for the ad mediation SDK, which no registry serves: only what the app calls, no network.
package com.unity3d.mediation.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.unity3d.mediation.LevelPlayAdSize;

/** A plain empty view where the banner would be. */
public class LevelPlayBannerAdView extends FrameLayout {

    public LevelPlayBannerAdView(Context context, String adUnitId) {
        super(context);
    }

    public void setAdSize(LevelPlayAdSize adSize) {
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
