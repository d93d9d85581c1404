/*
 * This is page 1 of the fragment flow hosted by StartYearBig. The start button shows the host's
 * shared interstitial when it is ready and then moves to page 2. The developer and policy buttons
 * open web pages with ACTION_VIEW, and back exits the process. Every ad path ends in resetAd,
 * which clears the listener and starts a new load so that later pages can find an ad ready.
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

public class Start extends Fragment {

    private View rootView;
    private Button policyButton, startButton, developerButton;
    private StartYearBig host;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_start, container, false);
        // Assumes the hosting activity is StartYearBig; under any other host this cast throws
        // ClassCastException.
        host = (StartYearBig) getActivity();
        startButton = rootView.findViewById(R.id.kjd487f);
        developerButton = rootView.findViewById(R.id.jnmi86);
        policyButton = rootView.findViewById(R.id.fgh5u6r7oreejtkri8746wehrjty);
        startButton.setOnClickListener(new View.OnClickListener() {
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
        policyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://sites.google.com/view/examplepolicy")));
            }
        });
        // The policy button is wired but then hidden, so it cannot be tapped in this state.
        policyButton.setVisibility(View.GONE);
        // The callback is tied to the view lifecycle, so it is removed when this page's view is
        // destroyed. While this page is showing, back ends the whole process.
        host.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                System.exit(0);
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
                    // A display failure is handled like a close, so navigation to page 2 still
                    // happens.
                    onAdClosed(levelPlayAdInfo);
                }

                @Override
                public void onAdClicked(LevelPlayAdInfo levelPlayAdInfo) {

                }

                @Override
                public void onAdClosed(LevelPlayAdInfo levelPlayAdInfo) {
                    // The ad is reset before moving on, so the next page sees a fresh load and no
                    // stale listener. The 590 ms delay here plus showFragment's own 390 ms means
                    // page 2 appears about 980 ms after the ad closes.
                    resetAd();
                    new Handler().postDelayed(() -> {
                        host.showFragment(2);
                    }, 590);
                }

                @Override
                public void onAdInfoChanged(LevelPlayAdInfo levelPlayAdInfo) {

                }
            });
            host.interstitialAd.showAd(host);
        } else {
            // When no ad is ready, a new load is still requested, and page 2 is queued with only
            // showFragment's 390 ms delay.
            resetAd();
            host.showFragment(2);
        }
    }

    private void resetAd() {
        // The listener is cleared first so that callbacks from the new load do not reach this
        // page's old listener.
        host.interstitialAd.setListener(null);
        host.interstitialAd.loadAd();
    }

}
