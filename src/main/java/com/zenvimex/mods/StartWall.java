/*
 * This is page 3 of the StartYearBig flow, and it follows the same pattern as page 1. The next
 * button shows the host's shared interstitial if it is ready and then moves to page 4. A failed
 * display counts as a close, and resetAd clears the listener and reloads on every path. The
 * developer button opens a store page with ACTION_VIEW, and back returns to page 2.
 */
package com.zenvimex.mods;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

public class StartWall extends Fragment {

    private View rootView;
    private Button nextButton, developerButton;
    private StartYearBig host;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_start_wall, container, false);
        // Casts the host to StartYearBig to reach its public interstitialAd and showFragment.
        host = (StartYearBig) getActivity();
        nextButton = rootView.findViewById(R.id.jhggfqt65djdd);
        developerButton = rootView.findViewById(R.id.t56ugtq4afgtyt);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAdThenGo();
            }
        });
        developerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
            }
        });
        // The callback lives only as long as this view, so back leads to page 2 only while this
        // page is showing.
        host.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                host.showFragment(2);
            }
        });
        return rootView;
    }

    private void showAdThenGo() {
        showInterstitial();
    }

    private void showInterstitial() {
        if (host.interstitialAd.isAdReady()) {
            host.interstitialAd.setListener(new LevelPlayInterstitialAdListener() {
                @Override
                public void onAdLoaded(LevelPlayAdInfo levelPlayAdInfo) {

                }

                @Override
                public void onAdLoadFailed(LevelPlayAdError levelPlayAdError) {

                }

                @Override
                public void onAdDisplayed(LevelPlayAdInfo levelPlayAdInfo) {

                }

                @Override
                public void onAdDisplayFailed(LevelPlayAdError levelPlayAdError, LevelPlayAdInfo levelPlayAdInfo) {
                    onAdClosed(levelPlayAdInfo);
                }

                @Override
                public void onAdClicked(LevelPlayAdInfo levelPlayAdInfo) {

                }

                @Override
                public void onAdClosed(LevelPlayAdInfo levelPlayAdInfo) {
                    // The ad is reset and page 4 is shown after 590 ms, plus 390 ms inside
                    // showFragment, so about 980 ms in total.
                    resetAd();
                    new Handler().postDelayed(() -> {
                        host.showFragment(4);
                    }, 590);
                }

                @Override
                public void onAdInfoChanged(LevelPlayAdInfo levelPlayAdInfo) {

                }
            });
            host.interstitialAd.showAd(host);
        } else {
            // When no ad is ready, a reload is still started before going straight to page 4.
            resetAd();
            host.showFragment(4);
        }
    }

    private void resetAd() {
        host.interstitialAd.setListener(null);
        host.interstitialAd.loadAd();
    }

}
