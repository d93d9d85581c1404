/*
 * Runs a two-stage screen that opens with content and footer shown. A tap on the action text moves
 * it to a result state where the text reads Ok and a further tap closes the activity. If an
 * IronSource interstitial is ready, the tap shows it first and the switch waits until the ad
 * closes or fails to show; otherwise the switch starts at once. Either way the progress bar shows
 * alone for 1200 ms, then result and content appear while the footer stays hidden. onCreate fills
 * the view fields, which the click handler, the ad listener and the delayed tasks all reuse.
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

public class ObtainIns extends AppCompatActivity implements View.OnClickListener{
    private ImageView backButton;
    private ProgressBar progressBar;
    private LinearLayout resultLayout;
    private LinearLayout contentLayout;
    private TextView actionText;
    private LinearLayout footerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_obtain_ins);

        // These ids must exist in layout_obtain_ins, or findViewById returns null and the calls
        // below throw.
        backButton = findViewById(R.id.dfsut793rtwefhed);
        progressBar = findViewById(R.id.dsf378t0wegf);
        resultLayout = findViewById(R.id.dfuiyw78rtwer);
        contentLayout = findViewById(R.id.gihuu8hh8556h56);
        actionText = findViewById(R.id.dsuyw7tt3u);
        footerLayout = findViewById(R.id.ieiqwrqoru38ur);

        // One handler serves both views; onClick picks the branch by comparing view ids.
        backButton.setOnClickListener(this::onClick);
        actionText.setOnClickListener(this::onClick);

        // Starting state: only content and footer are visible. The progress stage later hides
        // both, and the result stage shows content again but not the footer.
        progressBar.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        footerLayout.setVisibility(View.VISIBLE);

        // Enabled from the start, so system back always finishes the activity.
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
            // Readiness is checked at tap time. When no interstitial is ready, the ad is skipped
            // and the progress stage starts immediately.
            if (!IronSource.isInterstitialReady()) {
                resetAd();
                progressBar.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                footerLayout.setVisibility(View.GONE);
                // The no-argument Handler uses the looper of the thread running onClick, the UI
                // thread, so the delayed task may touch views. For example, a tap at t = 0 shows
                // the result at about t = 1200 ms.
                new Handler().postDelayed(() -> {
                    actionText.setText("Ok");
                    progressBar.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.VISIBLE);
                    // This replaces the shared listener, so afterwards the action text only
                    // finishes the activity and can no longer start the ad path.
                    actionText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }, 1200);
            } else {
                // The listener is set on each tap before showInterstitial, so the close event
                // reaches this screen. Only onAdClosed and onAdShowFailed change the screen; other
                // events leave it as it is.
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
                        // A failed show is treated as a close, so the user still reaches the
                        // result state when the ad cannot be displayed.
                        onAdClosed(adInfo);
                    }

                    @Override
                    public void onAdClicked(AdInfo adInfo) {
                    }

                    @Override
                    public void onAdClosed(AdInfo adInfo) {
                        // Ad closed: show progress, then the result
                        resetAd();
                        // Hides everything but the progress bar for the 1200 ms wait, matching the
                        // not-ready branch.
                        progressBar.setVisibility(View.VISIBLE);
                        resultLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.GONE);
                        footerLayout.setVisibility(View.GONE);
                        // The result and content come back after the delay, but the footer is not
                        // restored and stays GONE.
                        new Handler().postDelayed(() -> {
                            actionText.setText("Ok");
                            progressBar.setVisibility(View.GONE);
                            resultLayout.setVisibility(View.VISIBLE);
                            contentLayout.setVisibility(View.VISIBLE);
                            // After the ad path as well, the action text is rebound so that its
                            // next tap ends the activity.
                            actionText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                        }, 1200);
                    }
                });
                // This is called only after the listener is set, so this show's close or
                // show-failure callback reaches the listener above.
                IronSource.showInterstitial();
            }
        }
    }

    private void resetAd(){}

    @Override
    protected void onResume() {
        super.onResume();
        // Together with the onPause call below, this tells the SDK when this activity gains and
        // loses the foreground.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }
}
