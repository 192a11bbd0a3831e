/*
 * Starts the app from its manifest launcher activity and checks the consent flow. On a first
 * launch the consent dialog must be shown; confirming it loads into MainActivity and cancelling it
 * closes the app. Consent is kept under the "xieyi" preference and cleared before each test. Timed
 * steps are driven by advancing the main looper's clock.
 */
package com.tl.wifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.trust.link.wifi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import util.AppInfoUtils;
import util.PrefsUtils;

/**
 * The app started as a device starts it, through the manifest's MAIN/LAUNCHER activity.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void forgetConsent() {
        // PrefsUtils caches its preferences in a static field, which outlives one test's app.
        PrefsUtils.remove(context, "xieyi");
    }

    /** Resolves the launcher activity from the manifest and starts it. */
    static Activity launch() throws Exception {
        // Asks the package manager which activity handles MAIN/LAUNCHER for this package, then
        // loads that class by name. The test therefore follows whatever the manifest names rather
        // than a fixed class.
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(context, launcher.activityInfo.name);
        Class<? extends Activity> activityClass =
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // The launcher intent is passed in so the activity sees the same intent a device would
        // deliver.
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /**
     * Moves the main looper's clock forward and runs every delayed task that falls due within that
     * time.
     */
    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void firstLaunchAsksConsentThenLoadsIntoMain() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog is 80% of the screen width, truncated by the int cast. For example, 1080 px
        // gives 864.
        assertEquals((int) (AppInfoUtils.getScreenWidth(splash) * 0.8f), dialog.getWindow().getAttributes().width);
        // Back must be consumed while consent is pending, so the dialog cannot be dismissed by
        // leaving.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());

        // Confirming dismisses the dialog, stores consent as true and reveals the progress text
        // and line.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(PrefsUtils.getBoolean(context, "xieyi", false));
        TextView progress = splash.findViewById(R.id.tv_progress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.progress_line).getVisibility());
        // After 1 s the text shows a percentage and nothing has started yet. By 4 s in total
        // MainActivity has been started and the splash is finishing.
        idle(1);
        assertTrue(progress.getText().toString().matches("加载中\\d+%\\.\\.\\."));
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(3);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchSkipsTheDialog() throws Exception {
        // Consent stored before launch skips the dialog; a null latest dialog means none was shown
        // in this test.
        PrefsUtils.putBoolean(context, "xieyi", true);
        Activity splash = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tv_progress).getVisibility());
        idle(4);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelClosesTheApp() throws Exception {
        Activity splash = launch();
        // Cancel must finish the splash and must leave consent unset.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(PrefsUtils.getBoolean(context, "xieyi", false));
    }

    @Test
    public void agreementLinksOpenTheirPages() throws Exception {
        Activity splash = launch();
        TextView xy = ShadowDialog.getLatestDialog().findViewById(R.id.tv_xy);
        Spanned text = (Spanned) xy.getText();
        // The expected order is the user agreement first, with extra 1, then the privacy
        // agreement, with extra 2. Each span covers exactly its bracketed title.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] titles = {"《用户协议》", "《隐私协议》"};
        for (int i = 0; i < 2; i++) {
            ClickableSpan link = links[i];
            assertEquals(titles[i], text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
            // The span is clicked with the TextView as its widget, as a real tap on the link would
            // do.
            link.onClick(xy);
            Intent started = shadowOf(splash).getNextStartedActivity();
            assertEquals(XYActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(i + 1, started.getIntExtra("agreement", 0));
        }
        assertFalse(splash.isFinishing());
    }
}
