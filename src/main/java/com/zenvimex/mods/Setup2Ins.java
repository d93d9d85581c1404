/*
 * Runs a small single-screen flow around one IronSource interstitial. It starts with the content
 * and ad layouts showing. Tapping the action button shows the interstitial if one is ready, or
 * skips it if not. Either way the screen then shows only a loading bar for 1200 ms. After that it
 * reveals the result and content layouts, relabels the button "Ok" and rewires it so the next tap
 * finishes the activity. The close image and the back key both finish the activity, and
 * onPause/onResume are forwarded to IronSource.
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

public class Setup2Ins extends AppCompatActivity implements View.OnClickListener {

    private ImageView closeImage;
    private ProgressBar loadingBar;
    private LinearLayout resultLayout;
    private TextView actionButton;
    private LinearLayout contentLayout;
    private LinearLayout adLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup2_ins);

        // Looks up the views.
        closeImage = findViewById(R.id.dfsut793rtwefhed);
        loadingBar = findViewById(R.id.dsf378t0wegf);
        resultLayout = findViewById(R.id.dfuiyw78rtwer);
        contentLayout = findViewById(R.id.gihuu8hh8556h56);
        actionButton = findViewById(R.id.dsuyw7tt3u);
        adLayout = findViewById(R.id.ieiqwrqoru38ur);

        // Both views share one listener through this method reference, so onClick has to tell them
        // apart by view id.
        closeImage.setOnClickListener(this::onClick);
        actionButton.setOnClickListener(this::onClick);

        // Starting state: the loading bar and result are hidden, and the content and ad layouts
        // are visible.
        loadingBar.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        adLayout.setVisibility(View.VISIBLE);

        // No lifecycle owner is passed, so this callback stays registered for the whole life of
        // the activity.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dfsut793rtwefhed){
            finish();
        } else if (view.getId() == R.id.dsuyw7tt3u) {
            // The listener is only set, and the ad only shown, when IronSource reports a ready
            // interstitial. Otherwise the else branch runs the same loading-then-result sequence
            // straight away.
            if(IronSource.isInterstitialReady()){
                // The listener is set globally on IronSource right before showing, so the
                // callbacks for this show arrive here.
                IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
                    @Override
                    public void onAdReady(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdLoadFailed(IronSourceError ironSourceError) {

                    }

                    @Override
                    public void onAdOpened(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdShowSucceeded(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                        // A failed show is routed to the close handler, so the user still reaches
                        // the result state instead of getting stuck.
                        onAdClosed(adInfo);
                    }

                    @Override
                    public void onAdClicked(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdClosed(AdInfo adInfo) {
                        resetAd();
                        loadingBar.setVisibility(View.VISIBLE);
                        resultLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.GONE);
                        adLayout.setVisibility(View.GONE);
                        // The no-argument Handler posts to the looper of the thread running this
                        // callback. The 1200 ms delay keeps the loading bar on screen for that
                        // long before the result appears.
                        new Handler().postDelayed(() -> {
                            actionButton.setText("Ok");
                            loadingBar.setVisibility(View.GONE);
                            resultLayout.setVisibility(View.VISIBLE);
                            contentLayout.setVisibility(View.VISIBLE);
                            // Replacing the click listener means a second tap on the button
                            // finishes the activity instead of trying to show another ad.
                            actionButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                        }, 1200);
                    }
                });
                IronSource.showInterstitial();
            }else {
                resetAd();
                // Same hide-everything-but-the-loading-bar step as the close path, used when no
                // interstitial is ready.
                loadingBar.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                adLayout.setVisibility(View.GONE);
                new Handler().postDelayed(() -> {
                    actionButton.setText("Ok");
                    loadingBar.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.VISIBLE);
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }, 1200);
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the ad SDK's lifecycle state in step with this activity.
        IronSource.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    private void resetAd() {

    }
}
