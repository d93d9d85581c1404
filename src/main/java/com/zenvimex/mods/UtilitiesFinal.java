/*
 * Runs a screen where four mod buttons must be pressed in order and then a final button. Mod 1
 * opens its overlay dialog at once. Mods 2 to 4 first show an interstitial through the host
 * activity's LevelPlay ad when one is ready. `advanceByClick` opens the dialog and sets that mod's
 * active flag, which unlocks the next button. The dialog shows a spinner, then an Activate button
 * that can show another ad before `showCompletedDialog` turns the main button green. `currentStep`
 * and the four flags are shared by every click handler and ad callback, and the final button
 * clears the flags before asking the host to switch screens.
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

public class UtilitiesFinal extends Fragment {
    private TextView mod3Status, mod2Status, mod1Status, mod4Status;
    private Button mod3Button, mod2Button, mod1Button, mod4Button, storeButton, dialogButton, finalButton;
    /**
     * `dialogView` holds the most recently inflated dialog; each `openDialog` call replaces it.
     */
    private View rootView, dialogView;
    /**
     * The host is cast from `getActivity()`, so attaching this fragment to any other activity type
     * throws `ClassCastException`. Every ad call and every screen switch goes through it.
     */
    private StartYearBig host;
    private ProgressBar dialogProgress;
    private TextView statusText, dialogHint;
    /**
     * Each flag is set in `advanceByClick` as soon as its dialog opens, not when activation
     * completes. It gates the next mod button, and all four gate the final button.
     */
    private boolean mod1Active = false, mod3Active = false, mod2Active = false, mod4Active = false;
    /**
     * Step being handled: 1 to 4 is a mod and 5 is the final button. It is read again after an ad
     * closes and when the completed spinner starts.
     */
    private int currentStep = 0;
    /**
     * Overlay that hosts the dialog layout; it is made visible in `openDialog` and hidden and
     * emptied on close.
     */
    private FrameLayout dialogContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.activity_utilities_final, container, false);

        // Cast once here and reused by all listeners, including the ad callbacks that run later.
        host = (StartYearBig) getActivity();

        mod1Button = rootView.findViewById(R.id.cvjndjv88);
        mod2Button = rootView.findViewById(R.id.snd9g38y32);
        mod3Button = rootView.findViewById(R.id.cvjndjv88BBBB);
        mod4Button = rootView.findViewById(R.id.snd9g38y32BBBB);
        finalButton = rootView.findViewById(R.id.djfb932g92);
        storeButton = rootView.findViewById(R.id.rth34eragrstruy);

        mod1Status = rootView.findViewById(R.id.sd32xs4sd);
        mod2Status = rootView.findViewById(R.id.sf42rds4dxc);
        mod3Status = rootView.findViewById(R.id.d3s2x4scx);
        mod4Status = rootView.findViewById(R.id.xcx4wrw4dcx);

        dialogContainer = rootView.findViewById(R.id.ho59kh986);

        mod1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mod 1 has no prerequisite and no ad, so it goes straight to the dialog.
                currentStep = 1;
                advanceByClick();
            }
        });
        mod2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mod 2 is only reachable after mod 1's dialog has been opened at least once;
                // otherwise a toast names the missing step.
                if (mod1Active) {

                    currentStep = 2;
                    showAdThenAdvance();
                } else {
                    Toast.makeText(host, "First Active Mod 1", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mod3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mod2Active) {

                    currentStep = 3;
                    showAdThenAdvance();

                } else {
                    Toast.makeText(host, "First Active Mod 2", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mod4Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mod3Active) {
                    currentStep = 4;
                    showAdThenAdvance();

                } else {
                    Toast.makeText(host, "First Active Mod 3", Toast.LENGTH_SHORT).show();
                }
            }
        });
        finalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All four flags are needed. They are cleared before navigating, so in this
                // fragment instance the chain must be repeated before the final button works
                // again.
                if (mod1Active && mod2Active && mod3Active && mod4Active) {
                    mod1Active = false;
                    mod2Active = false;
                    mod3Active = false;
                    mod4Active = false;
                    currentStep = 5;
                    // Step 5 shows no ad and only makes the host switch to screen 7.
                    advanceByClick();
                } else {
                    Toast.makeText(host, "First Active Mod 4", Toast.LENGTH_SHORT).show();
                }
            }
        });

        storeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the store listing with a plain `ACTION_VIEW`; with no app to handle it,
                // Android throws `ActivityNotFoundException` here.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer")));
            }
        });

        // Replaces the default back behaviour so back always switches the host to screen 5 instead
        // of popping this screen.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                host.showFragment(5);
            }
        };

        // Registered against the view lifecycle, so the callback is removed when this fragment's
        // view is destroyed and a new one is added on each `onCreateView`.
        host.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);


        return rootView;
    }

    /**
     * If an ad is loaded, shows it and defers the step to the close or display-failure callback.
     * Otherwise it advances immediately. Both paths call `resetAd` first, so a fresh ad load is
     * always requested before the next step.
     */
    private void showAdThenAdvance() {
        if (host.interstitialAd.isAdReady()) {
            // The listener is replaced for every show, so only this listener's close or failed
            // display advances the step.
            host.interstitialAd.setListener(new LevelPlayInterstitialAdListener() {
                @Override
                public void onAdLoaded(LevelPlayAdInfo adInfo) {
                }

                @Override
                public void onAdLoadFailed(LevelPlayAdError error) {
                }

                @Override
                public void onAdDisplayed(LevelPlayAdInfo adInfo) {
                }

                @Override
                public void onAdDisplayFailed(LevelPlayAdError error, LevelPlayAdInfo adInfo) {
                    // A display failure is handled exactly like a close, so the user still reaches
                    // the dialog when the ad cannot be shown.
                    onAdClosed(adInfo);
                }

                @Override
                public void onAdClosed(LevelPlayAdInfo adInfo) {
                    // Clearing the listener before advancing stops a later callback from this ad
                    // from running the step again.
                    resetAd();
                    advanceByClick();
                }

                @Override
                public void onAdClicked(LevelPlayAdInfo adInfo) {
                }

                @Override
                public void onAdInfoChanged(LevelPlayAdInfo adInfo) {
                }
            });
            host.interstitialAd.showAd(host);
        } else {
            // With no ad ready, a load is still requested so the next click may have one.
            resetAd();
            advanceByClick();
        }
    }

    /**
     * Drops the current listener and starts loading the next interstitial; every show path in this
     * class runs it after its ad ends or when no ad was ready.
     */
    private void resetAd() {
        host.interstitialAd.setListener(null);
        host.interstitialAd.loadAd();
    }

    // Opens the dialog for the clicked mod and unlocks the next one; 5 moves on to the next screen
    private void advanceByClick() {
        switch (currentStep) {
            case 1:
                openDialog(1);
                // The flag is set right after the dialog opens, so the next mod unlocks even if
                // the user dismisses the overlay without pressing Activate.
                mod1Active = true;
                break;
            case 2:
                openDialog(2);
                mod2Active = true;
                break;
            case 3:
                openDialog(3);
                mod3Active = true;
                break;
            case 4:
                openDialog(4);
                mod4Active = true;
                break;
            case 5:
                // Only the final button sets step 5, and its flags were already cleared, so this
                // just hands control to the host.
                host.showFragment(7);
                break;
        }
    }

    private void openDialog(int modNumber) {

        // Inflated with the container for layout parameters but not attached; it is added
        // explicitly below.
        dialogView = LayoutInflater.from(host).inflate(R.layout.s22sx2sd2wd, dialogContainer, false);

        // A tap on the overlay that no child consumes hides it and empties it. The next openDialog
        // then starts from an empty container.
        dialogContainer.setOnClickListener(v -> {
            dialogContainer.setVisibility(View.GONE);
            dialogContainer.removeAllViews();
        });

        dialogContainer.addView(dialogView);
        dialogContainer.setVisibility(View.VISIBLE);

        // These fields are re-pointed at the new dialog's views; `showCompletedDialog` relies on
        // them still referring to this dialog.
        dialogProgress = dialogContainer.findViewById(R.id.wx22w2ed3);
        dialogButton = dialogContainer.findViewById(R.id.fy5432crewr3);
        statusText = dialogContainer.findViewById(R.id.gs22d3d);
        dialogHint = dialogContainer.findViewById(R.id.eq13ew32ds2);

        // Start state shows only the spinner. INVISIBLE keeps the hint's space in the layout so
        // nothing jumps when it appears.
        dialogProgress.setVisibility(View.VISIBLE);
        dialogButton.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        dialogHint.setVisibility(View.INVISIBLE);

        // After 2650 ms the spinner is swapped for the status text and the Activate button.
        // `Handler()` binds to the current thread's looper, which is the main thread here.
        new Handler().postDelayed(() -> {
            dialogHint.setVisibility(View.VISIBLE);
            dialogProgress.setVisibility(View.GONE);
            dialogButton.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
            statusText.setText("Activate the Mod");
            dialogButton.setText("Activate Mod");
        }, 2650);

        // The listener is attached at once, but the button stays GONE until the delayed swap, so
        // it cannot be tapped earlier.
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogHint.setVisibility(View.INVISIBLE);
                // Same ad-then-continue pattern as `showAdThenAdvance`, but it ends in the
                // completed state instead of changing the step.
                if (host.interstitialAd.isAdReady()) {
                    host.interstitialAd.setListener(new LevelPlayInterstitialAdListener() {
                        @Override
                        public void onAdLoaded(LevelPlayAdInfo adInfo) {
                        }

                        @Override
                        public void onAdLoadFailed(LevelPlayAdError error) {
                        }

                        @Override
                        public void onAdDisplayed(LevelPlayAdInfo adInfo) {
                        }

                        @Override
                        public void onAdDisplayFailed(LevelPlayAdError error, LevelPlayAdInfo adInfo) {
                            onAdClosed(adInfo);
                        }

                        // The completed state appears after the ad is closed or fails to display, not
                        // when it is shown.
                        @Override
                        public void onAdClosed(LevelPlayAdInfo adInfo) {
                            resetAd();
                            showCompletedDialog();
                        }

                        @Override
                        public void onAdClicked(LevelPlayAdInfo adInfo) {
                        }

                        @Override
                        public void onAdInfoChanged(LevelPlayAdInfo adInfo) {
                        }
                    });
                    host.interstitialAd.showAd(host);
                } else {
                    // No ad ready: request one and go straight to the completed state.
                    resetAd();
                    showCompletedDialog();
                }
            }
        });
    }

    /**
     * Shows the spinner again for 2950 ms, then turns the dialog into a green Close button with a
     * completed message. It also marks the matching main-screen button as completed. The new Close
     * listener replaces the Activate listener, so a second tap closes the overlay instead of
     * showing another ad.
     */
    private void showCompletedDialog() {
        dialogProgress.setVisibility(View.VISIBLE);
        dialogButton.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        int step = currentStep;
        new Handler().postDelayed(() -> {
            dialogProgress.setVisibility(View.GONE);
            dialogButton.setVisibility(View.VISIBLE);
            dialogButton.setText("Close");
            // The same green is applied to the main-screen button below, linking the two visually.
            dialogButton.setBackgroundColor(Color.parseColor("#208A25"));
            statusText.setVisibility(View.VISIBLE);
            statusText.setText("Completed activate");
            // Picks the main-screen button by the step taken when the spinner started, since
            // currentStep may have moved on. Step 5 or any other value changes none of them.
            switch (step) {
                case 1:
                    mod1Button.setText("Activate\nCompleted");
                    mod1Button.setBackgroundColor(Color.parseColor("#208A25"));
                    // The status label beside the button is hidden once that mod is marked
                    // completed.
                    mod1Status.setVisibility(View.GONE);
                    break;
                case 2:
                    mod2Button.setText("Activate\nCompleted");
                    mod2Button.setBackgroundColor(Color.parseColor("#208A25"));
                    mod2Status.setVisibility(View.GONE);
                    break;
                case 3:
                    mod3Button.setText("Activate\nCompleted");
                    mod3Button.setBackgroundColor(Color.parseColor("#208A25"));
                    mod3Status.setVisibility(View.GONE);
                    break;
                case 4:
                    mod4Button.setText("Activate\nCompleted");
                    mod4Button.setBackgroundColor(Color.parseColor("#208A25"));
                    mod4Status.setVisibility(View.GONE);
                    break;
            }
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing works the same way as tapping the bare overlay, leaving the
                    // container empty for the next `openDialog`.
                    dialogContainer.setVisibility(View.GONE);
                    dialogContainer.removeAllViews();
                }
            });
        }, 2950);
    }

}
