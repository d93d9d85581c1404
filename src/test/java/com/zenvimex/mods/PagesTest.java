/*
 * Drives StartYearBig through its seven pages under Robolectric, each test starting on page one,
 * and checks which fragment fills the page container after the main looper clock is moved on.
 * Pages change through showFragment or the page's own buttons and back, and each change needs 390
 * ms of idling before the new fragment is in place. The interstitial ad fills as soon as loadAd is
 * called, and showAd reports display and close before it returns, so a test can check isAdReady
 * right after a click to see that a new ad was loaded. runStep follows one overlay dialog through
 * its timed phases. The export checks compare the cache copy with the asset byte for byte and read
 * the view intent.
 */
package com.zenvimex.mods;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collection;
import java.util.Map;

/** The pages of StartYearBig, each reached the way the app reaches it, and UtilitiesFinalUlt. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /**
     * Rebuilt before every test; every helper below reads its current page or uses its back
     * dispatcher.
     */
    private StartYearBig big;

    @Before
    public void openPageOne() throws ReflectiveOperationException {
        // FileProvider keeps each authority's roots for the life of the process, but every test has
        // its own data folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so access has to be opened, and get takes null.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();

        big = Robolectric.buildActivity(StartYearBig.class).setup().get();
        // StartYearTest shows page one replacing the spinner between 3900 and 4000 ms, so 3950 ms
        // lands after the switch.
        idle(3950);
    }

    private void idle(long millis) {
        // The main looper is paused in these tests, so posted delays only run when this clock
        // moves; every task due within millis runs here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private Fragment page() {
        // The fragment now shown in the container that every page is placed in.
        return big.getSupportFragmentManager().findFragmentById(R.id.gh398hgrou4);
    }

    private void show(int index) {
        // Jumps to the page by number without going through the buttons; the 390 ms wait gives the
        // change time to take effect.
        big.showFragment(index);
        idle(390);
    }

    private <T extends View> T view(int id) {
        // Searches only the shown page's view, so an id used on several pages finds the one on the
        // current page; requireView throws if the page has no view yet.
        return page().requireView().findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
    }

    private void back() {
        // Goes through the dispatcher, so the shown page's back callback runs just as it would for
        // system back.
        big.getOnBackPressedDispatcher().onBackPressed();
        idle(390);
    }

    private void assertOpensDeveloperPage(int id) {
        click(id);
        // getNextStartedActivity hands out each started intent once and gives null if nothing was
        // started, so a click that opens nothing fails on getAction.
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
        // The ad path waits 590 + 390 = 980 ms, so at 900 ms page one is still shown and the next
        // 80 ms reach the change.
        idle(900);
        assertTrue(page() instanceof Start);
        idle(80);
        assertTrue(page() instanceof StartInfo);
    }

    @Test
    public void pageOneWithNoAdReadyShowsPageTwoAtOnce() {
        // Uses up the fill, so the click below finds no ad ready.
        big.interstitialAd.showAd(big);
        assertFalse(big.interstitialAd.isAdReady());

        click(R.id.kjd487f);
        // The click loaded a new ad, and page two follows after 390 ms instead of 980.
        assertTrue(big.interstitialAd.isAdReady());
        idle(390);
        assertTrue(page() instanceof StartInfo);
    }

    @Test
    public void pageTwoGoesOnToPageThreeAndBackToPageOne() {
        show(2);
        click(R.id.jhggfqt65djdd);
        // The next button waits out the same 390 ms as showFragment.
        idle(390);
        assertTrue(page() instanceof StartWall);

        show(2);
        // Back from page two leads to page one.
        back();
        assertTrue(page() instanceof Start);
    }

    @Test
    public void pageThreeShowsTheAdThenPageFourAndBackToPageTwo() {
        show(3);
        assertOpensDeveloperPage(R.id.t56ugtq4afgtyt);
        click(R.id.jhggfqt65djdd);
        // Ready again because the click showed the ad and then loaded a new one.
        assertTrue(big.interstitialAd.isAdReady());
        idle(980);
        assertTrue(page() instanceof StartWall2);

        show(3);
        back();
        assertTrue(page() instanceof StartInfo);
    }

    @Test
    public void pageThreeGoesOnToPageFourWhenTheAdFailsToShow() {
        // Replaces the activity's ad with one that always reports ready and whose showAd hands
        // onAdDisplayFailed to whatever listener was set on it; page four must still follow after
        // the same 980 ms.
        big.interstitialAd = new LevelPlayInterstitialAd("failing") {
            private LevelPlayInterstitialAdListener listener;

            @Override
            public void setListener(LevelPlayInterstitialAdListener listener) {
                this.listener = listener;
            }

            @Override
            public boolean isAdReady() {
                return true;
            }

            @Override
            public void showAd(Activity activity) {
                listener.onAdDisplayFailed(new LevelPlayAdError(), new LevelPlayAdInfo());
            }
        };
        show(3);
        click(R.id.jhggfqt65djdd);
        idle(980);
        assertTrue(page() instanceof StartWall2);
    }

    @Test
    public void pageFourGoesBackToPageThree() {
        show(4);
        assertOpensDeveloperPage(R.id.t56ugtq4afgtyt);
        back();
        assertTrue(page() instanceof StartWall);
    }

    @Test
    public void eachPageTakesItsBackCallbackAwayWithItsView() throws ReflectiveOperationException {
        // onBackPressedCallbacks is private to the dispatcher, so reflection is the only way to
        // count the callbacks.
        Field field = OnBackPressedDispatcher.class.getDeclaredField("onBackPressedCallbacks");
        field.setAccessible(true);
        Collection<?> callbacks = (Collection<?>) field.get(big.getOnBackPressedDispatcher());
        // Page one's callbacks plus any the activity holds; the count must come back to this
        // number after the other pages have been shown and replaced.
        int onPageOne = callbacks.size();
        for (int index = 2; index <= 7; index++) {
            show(index);
        }
        show(1);
        // A page that left its callback behind would add one per visit, and this count would come
        // out higher.
        assertEquals(onPageOne, callbacks.size());
    }

    /** Runs one download or activate step through its dialog and closes the dialog. */
    private void runStep(int buttonId, int statusId, String word) {
        // Opens the overlay dialog, whose button stays hidden until the first wait ends.
        click(buttonId);
        ViewGroup overlay = view(R.id.ho59kh986);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        TextView message = overlay.findViewById(R.id.gs22d3d);
        Button dialogButton = overlay.findViewById(R.id.fy5432crewr3);
        assertEquals(View.GONE, dialogButton.getVisibility());
        // After 2650 ms the dialog offers the step's action.
        idle(2650);
        assertEquals(word + " the Mod", message.getText().toString());
        assertEquals(word + " Mod", dialogButton.getText().toString());

        // Starts the action; the button hides again while the action runs.
        dialogButton.performClick();
        assertEquals(View.GONE, dialogButton.getVisibility());
        // After 2950 ms the action is complete and the button turns into Close.
        idle(2950);
        assertEquals("Completed " + word.toLowerCase(), message.getText().toString());
        assertEquals("Close", dialogButton.getText().toString());
        Button step = view(buttonId);
        assertEquals(word + "\nCompleted", step.getText().toString());
        // The finished step turns green and its status view is hidden.
        assertEquals(0xFF208A25, ((ColorDrawable) step.getBackground()).getColor());
        assertEquals(View.GONE, view(statusId).getVisibility());

        // Close hides the overlay and removes the dialog's views from it, so the next step starts
        // from an empty overlay.
        dialogButton.performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(0, overlay.getChildCount());
    }

    @Test
    public void pageFiveRunsTheDownloadStepsInOrderThenPageSix() {
        show(4);
        click(R.id.jhggfqt65djdd);
        idle(390);
        assertTrue(page() instanceof Utilities);
        assertOpensDeveloperPage(R.id.rth34eragrstruy);

        // The second step pressed before the first shows a toast naming step 1 and opens no
        // dialog.
        click(R.id.snd9g38y32);
        assertEquals("First Download Mod 1", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(R.id.ho59kh986).getVisibility());
        // A tap on the overlay closes the dialog; the step still counts as opened.
        click(R.id.cvjndjv88);
        click(R.id.ho59kh986);
        assertEquals(View.GONE, view(R.id.ho59kh986).getVisibility());
        assertEquals(0, ((ViewGroup) view(R.id.ho59kh986)).getChildCount());
        // The next button gives a toast naming step 4 while the steps are unfinished.
        click(R.id.djfb932g92);
        assertEquals("First Download Mod 4", ShadowToast.getTextOfLatestToast());

        runStep(R.id.cvjndjv88, R.id.sd32xs4sd, "Download");
        runStep(R.id.snd9g38y32, R.id.sf42rds4dxc, "Download");
        // With no ad ready the step goes on at once.
        big.interstitialAd.showAd(big);
        runStep(R.id.cvjndjv88BBBB, R.id.d3s2x4scx, "Download");
        runStep(R.id.snd9g38y32BBBB, R.id.xcx4wrw4dcx, "Download");
        // With all four steps done, the next button leads on to page six.
        click(R.id.djfb932g92);
        idle(390);
        assertTrue(page() instanceof UtilitiesFinal);

        show(5);
        // Back from page five leads to page four.
        back();
        assertTrue(page() instanceof StartWall2);
    }

    @Test
    public void pageSixRunsTheActivateStepsInOrder() {
        show(6);
        assertOpensDeveloperPage(R.id.rth34eragrstruy);
        // The toast names the step the page asks for next.
        click(R.id.cvjndjv88BBBB);
        assertEquals("First Active Mod 2", ShadowToast.getTextOfLatestToast());
        click(R.id.djfb932g92);
        assertEquals("First Active Mod 4", ShadowToast.getTextOfLatestToast());

        runStep(R.id.cvjndjv88, R.id.sd32xs4sd, "Activate");
        runStep(R.id.snd9g38y32, R.id.sf42rds4dxc, "Activate");
        runStep(R.id.cvjndjv88BBBB, R.id.d3s2x4scx, "Activate");
        runStep(R.id.snd9g38y32BBBB, R.id.xcx4wrw4dcx, "Activate");

        // Back from page six leads to page five.
        back();
        assertTrue(page() instanceof Utilities);
    }

    /** Checks that the export copied the asset as it is and handed the copy on to the game. */
    private void assertExported(Activity activity) throws IOException {
        // Runs every task posted to the main looper, so the export's copy and start have taken
        // place before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertCopyIsTheAsset(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/mcaddon", intent.getType());
        assertEquals("content://com.zenvimex.mods.provider/gamenewitems/gamenewitems.mcaddon", intent.getDataString());
        // Without the read grant the app that receives the content URI could not open the file.
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** An earlier export's files-dir copy, left behind when the cache folder was cleared. */
    private void leaveAnEarlierCopy(Activity activity) throws IOException {
        // Three bytes that differ from the asset, so a copy taken from this file would fail the
        // byte comparison.
        Files.write(new File(activity.getFilesDir(), "gamenewitems.mcaddon").toPath(), new byte[] {1, 2, 3});
    }

    private void assertCopyIsTheAsset(Activity activity) throws IOException {
        File copy = new File(activity.getCacheDir(), "gamenewitems/gamenewitems.mcaddon");
        try (InputStream asset = activity.getAssets().open("gamenewitems.mcaddon")) {
            // Compares every byte; try-with-resources closes the asset stream even when the
            // comparison fails.
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
    }

    @Test
    public void pageSevenExportsTheAddon() throws IOException {
        show(6);
        // One click on each of the four steps in order, with no dialog run through, is enough for
        // the next button to lead to page seven.
        for (int id : new int[] {R.id.cvjndjv88, R.id.snd9g38y32, R.id.cvjndjv88BBBB, R.id.snd9g38y32BBBB}) {
            click(id);
        }
        click(R.id.djfb932g92);
        idle(390);
        assertTrue(page() instanceof UtilitiesFinal2);
        assertOpensDeveloperPage(R.id.rth34eragrstruy);

        leaveAnEarlierCopy(big);
        // On page seven this id is the export button.
        click(R.id.djfb932g92);
        assertExported(big);

        // A second press, with no app that opens the file: the same copy, and a toast.
        shadowOf(big.getApplication()).checkActivities(true);
        click(R.id.djfb932g92);
        shadowOf(Looper.getMainLooper()).idle();
        assertCopyIsTheAsset(big);
        assertEquals("Mod Saved in Game", ShadowToast.getTextOfLatestToast());

        back();
        // Back from page seven leads to page six.
        assertTrue(page() instanceof UtilitiesFinal);
    }

    @Test
    public void utilitiesFinalUltExportsTheAddonAndLeadsToStartYearBig() throws IOException {
        UtilitiesFinalUlt ult = Robolectric.buildActivity(UtilitiesFinalUlt.class).setup().get();
        View spinner = ult.findViewById(R.id.dduig9812845yi);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals(View.GONE, ult.findViewById(R.id.gf87t23t7823dfh).getVisibility());
        // After 1600 ms the spinner gives way to the content.
        idle(1600);
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(View.VISIBLE, ult.findViewById(R.id.gf87t23t7823dfh).getVisibility());
        assertEquals(View.VISIBLE, ult.findViewById(R.id.iyuhyhu323234).getVisibility());

        leaveAnEarlierCopy(ult);
        ult.findViewById(R.id.fdghsrjsrjearf2).performClick();
        assertExported(ult);

        // This button starts StartYearBig and finishes the screen; system back below starts it
        // again.
        ult.findViewById(R.id.fdghsrjsrjearf).performClick();
        assertEquals(StartYearBig.class.getName(), shadowOf(ult).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ult.isFinishing());
        ult.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(StartYearBig.class.getName(), shadowOf(ult).getNextStartedActivity().getComponent().getClassName());
    }
}
