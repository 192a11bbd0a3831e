/*
 * Runs MainActivity under Robolectric and checks four things: switching between the two tabs, the
 * home entries' launches, the about tab's version and agreement rows, and the double-back exit.
 * Fragments are found by class-name tag and started intents are read from the activity's shadow.
 */
package com.tl.wifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.trust.link.wifi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.wifi.core.ui.HomeFragment;
import ui.about.AboutFragment;

/**
 * The tab strip, the home tab's entries and the about tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    private ViewGroup tabs;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so the tab strip and the
        // first tab's fragment exist before each test.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tabs = activity.findViewById(android.R.id.tabs);
    }

    /**
     * Tabs are tagged with the fragment's class name, so this finds a fragment without holding a
     * reference to it.
     */
    private Fragment fragment(Class<?> fragmentClass) {
        return activity.getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    /**
     * Clicks the view and takes the next intent the activity started. The class name must match,
     * and the agreement extra must equal the given value, with 0 meaning the extra is absent.
     */
    private void assertStarts(int viewId, Class<?> activityClass, int agreement) {
        activity.findViewById(viewId).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(activityClass.getName(), started.getComponent().getClassName());
        assertEquals(agreement, started.getIntExtra("agreement", 0));
    }

    @Test
    public void tabsSwitchBetweenHomeAndAbout() {
        assertEquals(2, tabs.getChildCount());
        // Child 1 of a tab view is its title, because each tab view holds its icon first and its
        // title second.
        assertEquals("主页", ((TextView) ((ViewGroup) tabs.getChildAt(0)).getChildAt(1)).getText().toString());
        assertTrue(fragment(HomeFragment.class).isVisible());
        assertTrue(tabs.getChildAt(0).isSelected());

        // Tapping the second tab must show its fragment, hide the home fragment, and move the
        // selected state to the second tab view.
        tabs.getChildAt(1).performClick();
        assertTrue(fragment(AboutFragment.class).isVisible());
        assertFalse(fragment(HomeFragment.class).isVisible());
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());

        tabs.getChildAt(0).performClick();
        assertTrue(fragment(HomeFragment.class).isVisible());
        assertFalse(fragment(AboutFragment.class).isVisible());
    }

    @Test
    public void homeEntriesOpenTheToolScreens() {
        assertStarts(R.id.tv_wifi_speed_up, ActivityA.class, 0);
        assertStarts(R.id.tv_speed_test, ActivityB.class, 0);
        assertStarts(R.id.tv_security_check, ActivityC.class, 0);
        assertStarts(R.id.tv_clean, ActivityD.class, 0);
        assertStarts(R.id.tv_deep_scan, ActivityE.class, 0);
    }

    @Test
    public void aboutTabShowsVersionAndOpensAgreements() {
        tabs.getChildAt(1).performClick();
        assertEquals("V1.0.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        // The two agreement rows open the same activity and differ only in the agreement extra: 2
        // for one row, 1 for the other.
        assertStarts(R.id.rl_xy_ys, XYActivity.class, 2);
        assertStarts(R.id.rl_xy_yh, XYActivity.class, 1);
        activity.findViewById(R.id.rl_version_name).performClick();
        assertEquals("您当前已是最新版本！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A back press counts toward exit only within 2 s of the previous one. The first press warns.
     * After 2.1 s the window has passed, so the second press only warns again. The third press
     * comes 1.5 s after the second and finishes the activity.
     */
    @Test
    public void backTwiceWithinTwoSecondsCloses() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(activity.getString(R.string.back_confirm), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Clears the toast so the next assert checks a toast shown by the second press, not the
        // one left by the first.
        ShadowToast.reset();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(activity.getString(R.string.back_confirm), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}
