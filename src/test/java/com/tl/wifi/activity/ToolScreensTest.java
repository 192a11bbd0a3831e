/*
 * Opens each of the five tool activities against a fake Wi-Fi connection and one extra installed
 * package. The main clock then runs in 16 ms frames, and the test checks which layouts are visible
 * and what text is shown at set times. Values drawn at random are checked against ranges, not
 * exact numbers.
 */
package com.tl.wifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.trust.link.wifi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import util.NumberFormatUtils;

/**
 * The five tool screens, driven by the clock.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void connectAndInstall() {
        // Frames come only as the clock runs, so the screens' animations take their real time.
        ShadowChoreographer.setPaused(true);
        // A fake connection named HomeNet. The screens show its SSID with the quotes, as the
        // asserts expect.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // One extra user app with a label, so the scanning screens have a package and a label to
        // show besides the app itself.
        PackageInfo app = new PackageInfo();
        app.packageName = "org.example.notes";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        app.applicationInfo.nonLocalizedLabel = "Notes";
        shadowOf(context.getPackageManager()).installPackage(app);
    }

    /** Lets the clock run for the given time, one 16 ms frame at a time, as a device's screen does. */
    private static void idle(long millis) {
        // Steps in whole frames until at least millis has passed, so the time is rounded up. For
        // example, 300 takes 19 frames, which is 304 ms.
        for (long passed = 0; passed < millis; passed += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void speedUpShowsSsidThenResult() {
        ActivityA activity = Robolectric.buildActivity(ActivityA.class).setup().get();
        assertEquals("\"HomeNet\"", text(activity, R.id.tv_a_a));
        // At 9.5 s the result layout is still hidden. By 11 s the working layout is gone and the
        // result shows.
        idle(9_500);
        assertEquals(View.GONE, visibility(activity, R.id.ll_ahdahk));
        idle(1_500);
        assertEquals(View.GONE, visibility(activity, R.id.ll_ajsda));
        assertEquals(View.VISIBLE, visibility(activity, R.id.ll_ahdahk));
        // Keeps only the digits from the result text. The percentage must fall between 5 and 14.
        int percent = Integer.parseInt(text(activity, R.id.tv_shdah).replaceAll("已加速(\\d+)%", "$1"));
        assertTrue(percent >= 5 && percent <= 14);
    }

    @Test
    public void speedTestRisesThenShowsTopSpeed() {
        ActivityB activity = Robolectric.buildActivity(ActivityB.class).setup().get();
        assertEquals("\"HomeNet\"", text(activity, R.id.tv_ahdsauh));
        assertEquals(View.GONE, visibility(activity, R.id.ll_ahdassshk));
        idle(1_200);
        // The top speed is read after 1.2 s. The final text must show it formatted to two
        // decimals.
        double top = ActivityB.getTopSpeedValue(activity);
        assertTrue(top > 5);
        assertEquals(View.VISIBLE, visibility(activity, R.id.ll_adoja));
        idle(3_000);
        assertEquals(View.GONE, visibility(activity, R.id.ll_cs));
        assertEquals(View.VISIBLE, visibility(activity, R.id.ll_ahdassshk));
        assertEquals("最大网速" + NumberFormatUtils.formatTo2Decimal(top) + "MB/s", text(activity, R.id.tv_shsssdah));
        assertTrue(text(activity, R.id.tv_dada).endsWith("M/s"));
    }

    @Test
    public void securityCheckTurnsEachStepDoneThenShowsResult() {
        ActivityC activity = Robolectric.buildActivity(ActivityC.class).setup().get();
        // Each step icon must switch to the done drawable after another 3.3 s, so the result
        // appears at about 9.9 s in total.
        int[] steps = {R.id.iv_daodkaod, R.id.iv_adadada, R.id.iv_koakol};
        for (int i = 0; i < steps.length; i++) {
            assertEquals(View.GONE, visibility(activity, R.id.ll_ahdssahk));
            idle(3_300);
            ImageView step = activity.findViewById(steps[i]);
            assertEquals(R.drawable.ic_polal, shadowOf(step.getDrawable()).getCreatedFromResId());
        }
        assertEquals(View.GONE, visibility(activity, R.id.ll_ajsssda));
        assertEquals(View.VISIBLE, visibility(activity, R.id.ll_ahdssahk));
    }

    @Test
    public void cleanScansPackagesCountsUpThenDown() {
        ActivityD activity = Robolectric.buildActivity(ActivityD.class).setup().get();
        // Within 300 ms the scan names one of the two packages. By 7.3 s a total between 300 and
        // 887 is shown. By 14.8 s it has counted down to 0 and the cleared layout shows.
        idle(300);
        assertTrue(text(activity, R.id.tv_sm_app_name).matches("正在扫描：(org.example.notes|com.trust.link.wifi)"));
        idle(7_000);
        int total = Integer.parseInt(text(activity, R.id.tv_trash));
        assertTrue(total >= 300 && total <= 887);
        assertEquals(View.VISIBLE, visibility(activity, R.id.ll_diaid));
        assertEquals(View.GONE, visibility(activity, R.id.ll_aodaoida));
        idle(7_500);
        assertEquals("0", text(activity, R.id.tv_trash_clear));
        assertEquals(View.VISIBLE, visibility(activity, R.id.ll_ahahk));
        assertEquals(View.GONE, visibility(activity, R.id.ll_iuuss));
    }

    @Test
    public void deepScanNamesUserAppsThenShowsResult() {
        ActivityE activity = Robolectric.buildActivity(ActivityE.class).setup().get();
        assertEquals(View.VISIBLE, visibility(activity, R.id.ll_paplo));
        // The intro layout goes away within 1.5 s. The scan then names a user app by its label.
        // About 16.5 s in total is enough for the result text, which reports 8 s and a count of
        // 100 to 199.
        idle(1_500);
        assertEquals(View.GONE, visibility(activity, R.id.ll_paplo));
        assertEquals(View.VISIBLE, visibility(activity, R.id.ll_dadadl));
        assertTrue(text(activity, R.id.tv_progress).matches("正在扫描：(Notes|WiFi)"));
        idle(15_000);
        assertEquals(View.VISIBLE, visibility(activity, R.id.ll_ahaadahk));
        assertTrue(text(activity, R.id.tv_lmjkkjjk).matches("扫描用时8秒，关键位置1\\d\\d个"));
    }
}
