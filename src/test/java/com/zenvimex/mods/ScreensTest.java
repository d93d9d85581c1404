/*
 * Checks the screens that are opened on their own rather than as pages. Setup2, Setup2Ins and
 * ObtainIns share a flow: a tap on the action text shows a waiting state, 1200 ms later the result
 * and an Ok that finishes the screen. Obtain has the same views, but the tap changes nothing. On
 * every screen in RESULT_SCREENS, and on Obtain, the back image and system back both finish it,
 * and FloatingView only has to show its layout.
 */
package com.zenvimex.mods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** The screens that the host starts by an explicit intent. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The screens that share the same view ids and the same timed result flow.
     */
    private static final List<Class<? extends AppCompatActivity>> RESULT_SCREENS =
            List.of(Setup2.class, Setup2Ins.class, ObtainIns.class);

    private static int visibility(AppCompatActivity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    private static void assertStartState(AppCompatActivity screen) {
        // Before any tap two views are shown and the waiting and result views are hidden.
        assertEquals(View.VISIBLE, visibility(screen, R.id.gihuu8hh8556h56));
        assertEquals(View.VISIBLE, visibility(screen, R.id.ieiqwrqoru38ur));
        assertEquals(View.GONE, visibility(screen, R.id.dsf378t0wegf));
        assertEquals(View.GONE, visibility(screen, R.id.dfuiyw78rtwer));
    }

    /** Both the back image and system back finish the screen. */
    private static void assertBackFinishes(Class<? extends AppCompatActivity> type) {
        AppCompatActivity screen = Robolectric.buildActivity(type).setup().get();
        screen.findViewById(R.id.dfsut793rtwefhed).performClick();
        assertTrue(screen.isFinishing());
        // A fresh screen is built because the first is already finishing after the image click.
        screen = Robolectric.buildActivity(type).setup().get();
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void actionTextShowsTheResultThenOkFinishes() {
        for (Class<? extends AppCompatActivity> type : RESULT_SCREENS) {
            AppCompatActivity screen = Robolectric.buildActivity(type).setup().get();
            assertStartState(screen);
            TextView action = screen.findViewById(R.id.dsuyw7tt3u);

            action.performClick();
            // Right after the tap only the waiting view is shown.
            assertEquals(View.VISIBLE, visibility(screen, R.id.dsf378t0wegf));
            assertEquals(View.GONE, visibility(screen, R.id.dfuiyw78rtwer));
            assertEquals(View.GONE, visibility(screen, R.id.gihuu8hh8556h56));
            assertEquals(View.GONE, visibility(screen, R.id.ieiqwrqoru38ur));

            // 1200 ms later the waiting view gives way to the result, and the action text turns
            // into Ok.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
            assertEquals(View.GONE, visibility(screen, R.id.dsf378t0wegf));
            assertEquals(View.VISIBLE, visibility(screen, R.id.dfuiyw78rtwer));
            assertEquals(View.VISIBLE, visibility(screen, R.id.gihuu8hh8556h56));
            assertEquals(View.GONE, visibility(screen, R.id.ieiqwrqoru38ur));
            assertEquals("Ok", action.getText().toString());
            assertFalse(screen.isFinishing());
            // The second tap, now on Ok, is the one that finishes the screen.
            action.performClick();
            assertTrue(screen.isFinishing());

            assertBackFinishes(type);
        }
    }

    @Test
    public void obtainActionTextChangesNothing() {
        Obtain screen = Robolectric.buildActivity(Obtain.class).setup().get();
        screen.findViewById(R.id.dsuyw7tt3u).performClick();
        // Even after the same 1200 ms the screen is still in its start state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertStartState(screen);
        assertFalse(screen.isFinishing());
        assertBackFinishes(Obtain.class);
    }

    @Test
    public void floatingViewShowsItsLayout() {
        FloatingView screen = Robolectric.buildActivity(FloatingView.class).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        // Exactly one child under the content frame: the layout the screen set as its content.
        assertEquals(1, content.getChildCount());
    }
}
