/*
 * Walks the user through four download steps, each shown as a timed progress dialog, then a finish
 * step that hands off to another screen, with LevelPlay interstitial ads shown between steps.
 * Button clicks set currentStep, then call either advanceDownload directly (steps 1 and 5) or
 * showInterstitialThenAdvance, which calls advanceDownload once the ad closes, fails to display or
 * isn't ready. advanceDownload opens an overlay through openDialog and sets the flag that unlocks
 * the next button. The dialog's own button shows another ad, and markDownloadCompleted then turns
 * that step's main button green. The four boolean flags and currentStep are shared by every click
 * handler, and the order mod 1, download 1, mod 2, download 2, finish is enforced only through
 * them.
 */
package com.zenvimex.mods;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

public class Utilities extends Fragment {

    /**
     * Set from getActivity() in onCreateView, so the fragment must be attached to a StartYearBig
     * or the cast fails. The host supplies interstitialAd and showFragment.
     */
    private StartYearBig host;
    private Button finishButton, developerButton;
    private View dialogView, rootView;
    private Button dialogButton;
    private TextView status1Text, status2Text, status3Text, status4Text, messageText, continueText;
    private ProgressBar progressBar;
    private Button mod1Button, mod2Button, download1Button, download2Button;
    private FrameLayout dialogContainer;
    /**
     * Each flag is set by advanceDownload when its step's dialog opens, not when that dialog's
     * download finishes. Each gates the next button: mod1Opened unlocks download1Button,
     * download1Done unlocks mod2Button, mod2Opened unlocks download2Button, and all four together
     * unlock finishButton.
     */
    private boolean mod1Opened, mod2Opened, download1Done, download2Done;
    // Current step: 1-4 are the four download buttons, 5 is the finish button.
    private int currentStep;

    /**
     * Starts with nothing unlocked and step 0, a value that advanceDownload's switch ignores.
     */
    public Utilities() {
        mod1Opened = false;
        mod2Opened = false;
        download1Done = false;
        download2Done = false;
        currentStep = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.layout_utilities, container, false);
        host = (StartYearBig) getActivity();

        mod1Button = rootView.findViewById(R.id.cvjndjv88);
        download1Button = rootView.findViewById(R.id.snd9g38y32);
        mod2Button = rootView.findViewById(R.id.cvjndjv88BBBB);
        download2Button = rootView.findViewById(R.id.snd9g38y32BBBB);
        finishButton = rootView.findViewById(R.id.djfb932g92);
        developerButton = rootView.findViewById(R.id.rth34eragrstruy);

        status1Text = rootView.findViewById(R.id.sd32xs4sd);
        status2Text = rootView.findViewById(R.id.sf42rds4dxc);
        status3Text = rootView.findViewById(R.id.d3s2x4scx);
        status4Text = rootView.findViewById(R.id.xcx4wrw4dcx);

        dialogContainer = rootView.findViewById(R.id.ho59kh986);

        // Step 1 has no gate and no ad before its dialog; it goes straight to advanceDownload.
        mod1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentStep = 1;
                advanceDownload();
            }
        });

        download1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If step 1's dialog has never been opened, only a toast is shown and currentStep
                // keeps its old value.
                if (mod1Opened) {
                    currentStep = 2;
                    showInterstitialThenAdvance();
                } else {
                    Toast.makeText(host, "First Download Mod 1", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mod2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (download1Done) {
                    currentStep = 3;
                    showInterstitialThenAdvance();
                } else {
                    Toast.makeText(host, "First Download Mod 2", Toast.LENGTH_SHORT).show();
                }
            }
        });

        download2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mod2Opened) {
                    currentStep = 4;
                    showInterstitialThenAdvance();
                } else {
                    Toast.makeText(host, "First Download Mod 3", Toast.LENGTH_SHORT).show();
                }
            }
        });

        finishButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The flags are cleared before advancing, so a second finish on this
                        // instance needs all four steps again.
                        if (mod1Opened && download1Done && mod2Opened && download2Done) {
                            mod1Opened = false;
                            download1Done = false;
                            mod2Opened = false;
                            download2Done = false;
                            // Step 5 makes advanceDownload call host.showFragment(6), with no ad
                            // shown first.
                            currentStep = 5;
                            advanceDownload();
                        } else {
                            Toast.makeText(host, "First Download Mod 4", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        developerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
            }
        });

        // The callback is tied to the view lifecycle owner, so it is removed when this fragment's
        // view is destroyed. Back then sends the host to fragment 4 instead of the default back
        // behavior.
        host.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                host.showFragment(4);
            }
        });

        return rootView;
    }

    /**
     * resetAd runs before advanceDownload on both paths, dropping this listener and requesting the
     * next ad. The caller must set currentStep before calling, because advanceDownload reads it,
     * possibly only after the ad closes.
     */
    private void showInterstitialThenAdvance() {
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
                            // Routing a display failure through onAdClosed means the step still
                            // advances when the ad can't be shown.
                            onAdClosed(levelPlayAdInfo);
                        }

                        @Override
                        public void onAdClicked(LevelPlayAdInfo levelPlayAdInfo) {

                        }

                        // Only onAdClosed, or a failed display, moves the flow forward. The other callbacks do
                        // nothing.
                        @Override
                        public void onAdClosed(LevelPlayAdInfo levelPlayAdInfo) {
                            resetAd();
                            advanceDownload();
                        }

                        @Override
                        public void onAdInfoChanged(LevelPlayAdInfo levelPlayAdInfo) {
                        }
                    });
                    // Advancing happens in the listener callbacks rather than after this call.
                    host.interstitialAd.showAd(host);
        } else {
            resetAd();
            advanceDownload();
        }
    }

    /**
     * Steps 1 to 4 open the progress dialog and set the matching unlock flag; step 5 switches the
     * host to fragment 6. Any other value, such as the initial 0, does nothing.
     */
    private void advanceDownload() {
        switch (currentStep) {
            case 1:
                openDialog(1);
                mod1Opened = true;
                break;
            case 2:
                openDialog(2);
                download1Done = true;
                break;
            case 3:
                openDialog(3);
                mod2Opened = true;
                break;
            case 4:
                openDialog(4);
                download2Done = true;
                break;
            case 5:
                host.showFragment(6);
                break;
        }
    }

    /**
     * Inflates a fresh dialog layout into dialogContainer and shows it, with a spinner for 2650 ms
     * before the download button appears. Later work reads the step from currentStep.
     */
    private void openDialog(int step) {
        dialogView = LayoutInflater.from(host)
                .inflate(R.layout.s22sx2sd2wd, dialogContainer, false);
        // Tapping the container backdrop hides it and removes the inflated dialog at any stage,
        // including while the spinner runs.
        dialogContainer.setOnClickListener(view -> {
            dialogContainer.setVisibility(View.GONE);
            dialogContainer.removeAllViews();
        });
        dialogContainer.addView(dialogView);
        dialogContainer.setVisibility(View.VISIBLE);

        // These fields are overwritten on every openDialog call, so later callbacks act on the
        // views they hold at that time.
        progressBar = dialogContainer.findViewById(R.id.wx22w2ed3);
        dialogButton = dialogContainer.findViewById(R.id.fy5432crewr3);
        messageText = dialogContainer.findViewById(R.id.gs22d3d);
        continueText = dialogContainer.findViewById(R.id.eq13ew32ds2);

        progressBar.setVisibility(View.VISIBLE);
        dialogButton.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        continueText.setVisibility(View.INVISIBLE);

        // Handler() binds to the calling thread's looper, here the main thread, so these UI
        // changes run on it after 2650 ms whether or not the dialog was dismissed meanwhile.
        new Handler().postDelayed(() -> {
            continueText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            dialogButton.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.VISIBLE);
            messageText.setText("Download the Mod");
            dialogButton.setText("Download Mod");
        }, 2650);

        // Download action: it hides the continue text, shows an ad if one is ready, and every
        // branch ends in resetAd followed by markDownloadCompleted.
        dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        continueText.setVisibility(View.INVISIBLE);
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
                                        public void onAdInfoChanged(LevelPlayAdInfo levelPlayAdInfo) {
                                        }

                                        @Override
                                        public void onAdClosed(LevelPlayAdInfo levelPlayAdInfo) {
                                            resetAd();
                                            markDownloadCompleted();
                                        }
                                    });
                            host.interstitialAd.showAd(host);
                        } else {
                            resetAd();
                            markDownloadCompleted();
                        }
                    }
                });
    }

    /**
     * Shows the spinner again for 2950 ms, then switches the dialog to a green Close state and
     * marks the current step's main button as completed.
     */
    private void markDownloadCompleted() {
        progressBar.setVisibility(View.VISIBLE);
        dialogButton.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        // currentStep is copied now because a button click during the delay can change it. For
        // example, if the step 2 dialog is dismissed and mod2Button is pressed, currentStep
        // becomes 3, but step still holds 2, so download1Button turns green.
        int step = currentStep;

        new Handler().postDelayed(() -> {
            progressBar.setVisibility(View.GONE);
            dialogButton.setVisibility(View.VISIBLE);
            dialogButton.setText("Close");
            // The same green, #208A25, is used for the Close button and for the completed step's
            // main button.
            dialogButton.setBackgroundColor(Color.parseColor("#208A25"));
            messageText.setVisibility(View.VISIBLE);
            messageText.setText("Completed download");

            // The button for the step taken when the spinner started turns green and its status
            // text is hidden. Step 5 never reaches here.
            switch (step) {
                case 1:
                    mod1Button.setText("Download\nCompleted");
                    mod1Button.setBackgroundColor(Color.parseColor("#208A25"));
                    status1Text.setVisibility(View.GONE);
                    break;
                case 2:
                    download1Button.setText("Download\nCompleted");
                    download1Button.setBackgroundColor(Color.parseColor("#208A25"));
                    status2Text.setVisibility(View.GONE);
                    break;
                case 3:
                    mod2Button.setText("Download\nCompleted");
                    mod2Button.setBackgroundColor(Color.parseColor("#208A25"));
                    status3Text.setVisibility(View.GONE);
                    break;
                case 4:
                    download2Button.setText("Download\nCompleted");
                    download2Button.setBackgroundColor(Color.parseColor("#208A25"));
                    status4Text.setVisibility(View.GONE);
                    break;
            }

            // The dialog button now only closes the dialog, replacing the download action set in
            // openDialog.
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogContainer.setVisibility(View.GONE);
                    dialogContainer.removeAllViews();
                }
            });
        }, 2950);
    }

    /**
     * Clearing the listener keeps callbacks from a later ad from rerunning this fragment's step
     * logic. loadAd then requests the next interstitial so isAdReady can be true at the next gate.
     */
    private void resetAd() {
        host.interstitialAd.setListener(null);
        host.interstitialAd.loadAd();
    }
}
