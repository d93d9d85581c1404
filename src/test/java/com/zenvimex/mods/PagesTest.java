package com.zenvimex.mods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The pages of StartYearBig, each reached the way the app reaches it. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    private StartYearBig big;

    @Before
    public void openPageOne() {
        big = Robolectric.buildActivity(StartYearBig.class).setup().get();
        idle(3950);
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private Fragment page() {
        return big.getSupportFragmentManager().findFragmentById(R.id.gh398hgrou4);
    }

    private void show(int index) {
        big.showFragment(index);
        idle(390);
    }

    private void click(int id) {
        page().requireView().findViewById(id).performClick();
    }

    private void back() {
        big.getOnBackPressedDispatcher().onBackPressed();
        idle(390);
    }

    private void assertOpensDeveloperPage(int id) {
        click(id);
        Intent intent = shadowOf(big).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
    }

    @Test
    public void pageOneShowsTheAdThenPageTwo() {
        assertTrue(page() instanceof Start);
        assertEquals(View.GONE, page().requireView().findViewById(R.id.fgh5u6r7oreejtkri8746wehrjty).getVisibility());
        assertOpensDeveloperPage(R.id.jnmi86);

        click(R.id.kjd487f);
        // The ad was shown and closed, and a new one loaded; page 2 follows 590 + 390 ms later.
        assertTrue(big.interstitialAd.isAdReady());
        idle(900);
        assertTrue(page() instanceof Start);
        idle(80);
        assertTrue(page() instanceof StartInfo);
    }

    @Test
    public void pageOneWithNoAdReadyShowsPageTwoAtOnce() {
        big.interstitialAd.showAd(big);
        assertFalse(big.interstitialAd.isAdReady());

        click(R.id.kjd487f);
        assertTrue(big.interstitialAd.isAdReady());
        idle(390);
        assertTrue(page() instanceof StartInfo);
    }

    @Test
    public void pageTwoGoesOnToPageThreeAndBackToPageOne() {
        show(2);
        click(R.id.jhggfqt65djdd);
        idle(390);
        assertTrue(page() instanceof StartWall);

        show(2);
        back();
        assertTrue(page() instanceof Start);
    }

    @Test
    public void pageThreeShowsTheAdThenPageFourAndBackToPageTwo() {
        show(3);
        assertOpensDeveloperPage(R.id.t56ugtq4afgtyt);
        click(R.id.jhggfqt65djdd);
        assertTrue(big.interstitialAd.isAdReady());
        idle(980);
        assertTrue(page() instanceof StartWall2);

        show(3);
        back();
        assertTrue(page() instanceof StartInfo);
    }

    @Test
    public void pageFourGoesBackToPageThree() {
        show(4);
        assertOpensDeveloperPage(R.id.t56ugtq4afgtyt);
        back();
        assertTrue(page() instanceof StartWall);
    }
}
