/*
 * StartYear asks for a birth year in a dialog that cannot be cancelled, with a picker whose bounds
 * are relative to the current year. Confirming stores child-directed flags in the IronSource
 * metadata, finishes StartYear and starts StartYearBig. The second test covers StartYearBig from
 * setup alone: ad ready, banner placed, spinner until the page container shows page one.
 */
package com.zenvimex.mods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatDelegate;

import com.ironsource.mediationsdk.IronSource;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class StartYearTest {

    /**
     * Read once from the device clock; the picker's bounds are checked relative to it, so the
     * tests hold whatever the year is.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    /** Confirms the year on a fresh StartYear and returns the screen it started. */
    private Intent confirmYear(int year) {
        StartYear startYear = Robolectric.buildActivity(StartYear.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        NumberPicker picker = dialog.findViewById(R.id.sd29898s9f2);
        // With YEAR as Y, the picker spans Y-60 to Y and starts at Y-22.
        assertEquals(YEAR - 60, picker.getMinValue());
        assertEquals(YEAR, picker.getMaxValue());
        assertEquals(YEAR - 22, picker.getValue());
        picker.setValue(year);
        // Confirms the chosen year; the dialog closes and StartYear finishes.
        dialog.findViewById(R.id.dm29hd2esfd).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(startYear.isFinishing());
        return shadowOf(startYear).getNextStartedActivity();
    }

    @Test
    public void birthYearSetsChildFlagsThenOpensStartYearBig() {
        // The default night mode is process-wide, and it is already yes before this test builds
        // any screen.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // Y-18 sets all three flags to true and Y-19 sets them to false, so 18 marks the edge; the
        // metadata map is static, so the second confirm overwrites the first.
        Intent next = confirmYear(YEAR - 18);
        assertEquals(StartYearBig.class.getName(), next.getComponent().getClassName());
        assertEquals("true", IronSource.getMetaData("is_child_directed"));
        assertEquals("true", IronSource.getMetaData("Mintegral_COPPA"));
        assertEquals("true", IronSource.getMetaData("Vungle_coppa"));

        next = confirmYear(YEAR - 19);
        assertEquals(StartYearBig.class.getName(), next.getComponent().getClassName());
        assertEquals("false", IronSource.getMetaData("is_child_directed"));
        assertEquals("false", IronSource.getMetaData("Mintegral_COPPA"));
        assertEquals("false", IronSource.getMetaData("Vungle_coppa"));
    }

    @Test
    public void startYearBigLoadsAdsAndShowsPageOneAfterSpinner() {
        StartYearBig big = Robolectric.buildActivity(StartYearBig.class).setup().get();
        // Setup alone leaves an ad ready, because loadAd fills at once.
        assertTrue(big.interstitialAd.isAdReady());
        FrameLayout banner = big.findViewById(R.id.wrqrqtqt);
        // The banner view is added as the first child of its container.
        assertTrue(banner.getChildAt(0) instanceof LevelPlayBannerAdView);
        View spinner = big.findViewById(R.id.djf38789rd);
        View pages = big.findViewById(R.id.gh398hgrou4);

        // At 3900 ms the spinner still hides the pages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals(View.GONE, pages.getVisibility());

        // 100 ms more reaches the switch, so it falls between 3900 and 4000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(View.VISIBLE, pages.getVisibility());
        assertTrue(big.getSupportFragmentManager().findFragmentById(R.id.gh398hgrou4) instanceof Start);
        assertEquals(View.GONE, big.findViewById(R.id.fgh5u6r7oreejtkri8746wehrjty).getVisibility());
    }
}
