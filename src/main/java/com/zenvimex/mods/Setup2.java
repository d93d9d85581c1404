/*
 * Drives the activity_setup2 screen through an opening state, a short progress stage and a result
 * state. A tap on the action text either shows an IronSource interstitial, when one is ready, and
 * waits for it to close or fail, or goes straight to the progress stage. The progress bar then
 * shows alone for 1200 ms, after which the result and content appear, the text becomes Ok and its
 * next tap finishes the activity. The footer, visible at first, stays hidden from the progress
 * stage on. The back image and system back both finish the activity at any stage.
 */
package com.zenvimex.mods;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

public class Setup2 extends AppCompatActivity implements View.OnClickListener{
    private ImageView backButton;
    private ProgressBar progressBar;
    private LinearLayout resultLayout;
    private LinearLayout contentLayout;
    private TextView actionText;
    private LinearLayout footerLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup2);

        // Each id must be present in activity_setup2; a missing view leaves a null field, and the
        // setup calls below throw.
        backButton = findViewById(R.id.dfsut793rtwefhed);
        progressBar = findViewById(R.id.dsf378t0wegf);
        resultLayout = findViewById(R.id.dfuiyw78rtwer);
        contentLayout = findViewById(R.id.gihuu8hh8556h56);
        actionText = findViewById(R.id.dsuyw7tt3u);
        footerLayout = findViewById(R.id.ieiqwrqoru38ur);

        // Both clicks go to the same onClick, which branches on the view id.
        backButton.setOnClickListener(this::onClick);
        actionText.setOnClickListener(this::onClick);

        // Initial visibility: progress and result are hidden, and content and footer are shown.
        progressBar.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        footerLayout.setVisibility(View.VISIBLE);

        // Enabled when added, so back finishes the activity rather than using any default
        // handling.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dfsut793rtwefhed) {
            finish();
        } else if (v.getId() == R.id.dsuyw7tt3u) {
            // Whether an ad is ready is decided at the moment of the tap. If none is ready, the
            // progress stage starts at once with no ad.
            if (!IronSource.isInterstitialReady()) {
                resetAd();
                progressBar.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                footerLayout.setVisibility(View.GONE);
                // This Handler is bound to the UI thread's looper because onClick runs there, so
                // the delayed view changes are safe to make. Tapping at t = 0 shows the result
                // near t = 1200 ms.
                new Handler().postDelayed(() -> {
                    actionText.setText("Ok");
                    progressBar.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.VISIBLE);
                    // Rebinding drops the shared listener, so later taps on the action text only
                    // close the activity.
                    actionText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }, 1200);
            } else {
                // Set on every tap just before showInterstitial so the close event arrives here.
                // The screen changes only when the ad closes or fails to show; the other events do
                // nothing.
                IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
                    @Override
                    public void onAdReady(AdInfo adInfo) {
                    }

                    @Override
                    public void onAdLoadFailed(IronSourceError error) {
                    }

                    @Override
                    public void onAdOpened(AdInfo adInfo) {
                    }

                    @Override
                    public void onAdShowSucceeded(AdInfo adInfo) {
                    }

                    @Override
                    public void onAdShowFailed(IronSourceError error, AdInfo adInfo) {
                        // A show failure is routed into the close handling, so the flow still ends
                        // in the result state.
                        onAdClosed(adInfo);
                    }

                    @Override
                    public void onAdClicked(AdInfo adInfo) {
                    }

                    @Override
                    public void onAdClosed(AdInfo adInfo) {
                        // Ad closed: show progress, then the result
                        resetAd();
                        // Leaves only the progress bar visible during the 1200 ms wait.
                        progressBar.setVisibility(View.VISIBLE);
                        resultLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.GONE);
                        footerLayout.setVisibility(View.GONE);
                        // After the wait, result and content reappear while the footer remains
                        // GONE.
                        new Handler().postDelayed(() -> {
                            actionText.setText("Ok");
                            progressBar.setVisibility(View.GONE);
                            resultLayout.setVisibility(View.VISIBLE);
                            contentLayout.setVisibility(View.VISIBLE);
                            // In the ad path too, the action text is rebound to just finish the
                            // activity.
                            actionText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                        }, 1200);
                    }
                });
                // The listener is installed before this call, so the close or show-failure
                // callback for this show reaches it.
                IronSource.showInterstitial();
            }
        }
    }

    private void resetAd() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports resume, and onPause below reports pause, so the SDK knows whether this activity
        // is in the foreground.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }
}
