/*
 * Checks the util package's calls against the Robolectric app: cache sizing and clearing, app and
 * device info, number formatting, preferences, signature digests, status bar colouring, network
 * state and dialog sizing. Each test sets up the shadows it needs and compares results with values
 * it computes or fixes itself.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.tl.wifi.activity.XYActivity;
import com.trust.link.wifi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The util package's public calls on a running app.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Creates the directory if needed and writes a file of the given number of zero bytes.
     */
    private static void write(File dir, String name, int bytes) throws Exception {
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(new byte[bytes]);
        }
    }

    /**
     * A package whose flags decide whether it counts as a system app.
     */
    private static PackageInfo app(String packageName, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        return info;
    }

    private static List<String> names(List<PackageInfo> packages) {
        return packages.stream().map(p -> p.packageName).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void cacheSizeAndClearing() throws Exception {
        // The external cache directory is only available while storage reads as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        write(context.getCacheDir(), "a.bin", 1024 * 1024);
        write(new File(context.getCacheDir(), "nested"), "b.bin", 1024 * 1024);
        write(context.getExternalCacheDir(), "c.bin", 700 * 1024);
        // The size counts the nested directory: 1 MiB + 1 MiB = 2097152 bytes. The external file
        // is not under this directory.
        assertEquals(2 * 1024 * 1024, AppInfoUtils.getDirectorySize(context.getCacheDir()));
        // The internal and external caches together hold 2048 + 700 = 2748 KiB, which is 2.68 MiB,
        // shown to one decimal as 2.7M.
        assertEquals("2.7M", AppInfoUtils.getCacheSize(context));
        // A directory that does not exist measures 0.
        assertEquals(0, AppInfoUtils.getDirectorySize(new File(context.getCacheDir(), "missing")));

        AppInfoUtils.clearCache(context);
        assertEquals("0.0M", AppInfoUtils.getCacheSize(context));
        // Deleting a null directory reports false rather than throwing.
        assertFalse(AppInfoUtils.deleteDirectory(null));
    }

    @Test
    public void appAndDeviceInfo() throws Exception {
        assertEquals("com.trust.link.wifi", AppInfoUtils.getPackageName(context));
        assertEquals("1.0.0", AppInfoUtils.getVersionName(context));

        shadowOf(context.getPackageManager()).installPackage(app("org.example.notes", 0));
        shadowOf(context.getPackageManager()).installPackage(app("org.example.system", ApplicationInfo.FLAG_SYSTEM));
        List<String> installed = names(AppInfoUtils.getInstalledPackages(context));
        assertTrue(installed.containsAll(List.of("org.example.notes", "org.example.system")));
        // Packages with FLAG_SYSTEM must be left out of the user apps but kept in the full list.
        List<String> userApps = names(AppInfoUtils.getUserApps(context));
        assertTrue(userApps.contains("org.example.notes"));
        assertFalse(userApps.contains("org.example.system"));

        float density = context.getResources().getDisplayMetrics().density;
        // dp2px rounds dp times density. For example, at density 1.5, 10 dp is 15 px, and px2dp
        // turns it back into 10.
        assertEquals(Math.round(10 * density), AppInfoUtils.dp2px(context, 10));
        assertEquals(10, AppInfoUtils.px2dp(context, AppInfoUtils.dp2px(context, 10)));
        assertEquals(context.getResources().getDisplayMetrics().widthPixels, AppInfoUtils.getScreenWidth(context));
        assertEquals(context.getResources().getDisplayMetrics().heightPixels, AppInfoUtils.getScreenHeight(context));
    }

    @Test
    public void numberFormatting() {
        // 3.14159 gives 3.14, 3.1416 (rounded up), 3.14159000 (padded) and 3.1. trimTrailingZeros
        // removes the zeros after the point, and the point too when nothing follows it, but leaves
        // whole numbers alone.
        assertEquals("3.14", NumberFormatUtils.formatTo2Decimal(3.14159));
        assertEquals("3.1416", NumberFormatUtils.format4Decimals(3.14159));
        assertEquals("3.14159000", NumberFormatUtils.format8Decimals(3.14159));
        assertEquals("3.1", NumberFormatUtils.format1Decimal(3.14159));
        assertEquals("0.011", NumberFormatUtils.trimTrailingZeros("0.01100000"));
        assertEquals("2", NumberFormatUtils.trimTrailingZeros("2.000"));
        assertEquals("100", NumberFormatUtils.trimTrailingZeros("100"));
    }

    @Test
    public void preferencesRoundTrip() {
        PrefsUtils.putString(context, "s", "v");
        PrefsUtils.putInt(context, "i", 7);
        PrefsUtils.putLong(context, "l", 8L);
        PrefsUtils.putFloat(context, "f", 1.5f);
        PrefsUtils.putBoolean(context, "b", true);
        // putStringSet reports whether the write succeeded.
        assertTrue(PrefsUtils.putStringSet(context, "set", Collections.singleton("x")));
        assertEquals("v", PrefsUtils.getString(context, "s", null));
        assertEquals(7, PrefsUtils.getInt(context, "i", 0));
        assertEquals(8L, (long) PrefsUtils.getLong(context, "l", 0));
        assertEquals(1.5f, PrefsUtils.getFloat(context, "f", 0), 0);
        assertTrue(PrefsUtils.getBoolean(context, "b", false));
        assertEquals(Set.of("x"), PrefsUtils.getStringSet(context, "set", null));

        // After remove, the lookup returns the default given.
        PrefsUtils.remove(context, "s");
        assertNull(PrefsUtils.getString(context, "s", null));
    }

    @Test
    public void signatureDigests() throws Exception {
        // The expected digests are computed here from the same bytes installed as the app's
        // signature, so the test does not depend on what the bytes are.
        byte[] cert = {0x0A, (byte) 0xFF, 0x10, 0x00, 0x7F};
        PackageManager pm = context.getPackageManager();
        PackageInfo self = pm.getPackageInfo(context.getPackageName(), 0);
        self.signatures = new Signature[]{new Signature(cert)};
        shadowOf(pm).installPackage(self);

        // MD5 is expected as lowercase hex with no separators. SHA1 is expected as uppercase byte
        // pairs joined by colons, like AB:CD.
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(cert)) {
            md5.append(String.format("%02x", b));
        }
        StringBuilder sha1 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA1").digest(cert)) {
            sha1.append(sha1.length() == 0 ? "" : ":").append(String.format("%02X", b));
        }
        assertEquals(md5.toString(), SignatureUtils.getAppSignatureMd5(context));
        assertEquals(sha1.toString(), SignatureUtils.getSignatureSha1(context));
    }

    @Test
    public void statusBarColouring() {
        // XYActivity serves only as a host window whose content view has a first child.
        Activity activity = Robolectric.buildActivity(XYActivity.class).setup().get();
        Window window = activity.getWindow();
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        // Setting a plain colour must clear the translucent flag and make the content's first
        // child fit the system windows.
        StatusBarUtils.setStatusBarColor(activity, 0xFF112233);
        assertEquals(0xFF112233, window.getStatusBarColor());
        assertEquals(0, window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        assertTrue(content.getFitsSystemWindows());

        // 200 darkened by alpha 112 is 200 * (1 - 112 / 255), rounded: 112 (0x70).
        StatusBarUtils.setStatusBarColorWithAlpha(activity, 0x00C8C8C8, StatusBarUtils.DEFAULT_ALPHA);
        assertEquals(0xFF707070, window.getStatusBarColor());

        // A transparent bar sets the translucent flag, leaves the colour opaque black and stops
        // the content fitting the system windows.
        StatusBarUtils.setTransparentStatusBar(activity);
        assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
        assertEquals(0xFF000000, window.getStatusBarColor());
        assertFalse(content.getFitsSystemWindows());
    }

    @Test
    public void networkAndWifiInfo() {
        // The default shadow has an active network; clearing it makes the check false.
        assertTrue(WifiUtils.isNetworkAvailable(context));
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(WifiUtils.isNetworkAvailable(context));

        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        assertEquals("\"HomeNet\"", WifiUtils.getConnectionInfo(context).getSSID());
        // The host maps every RSSI to this share of the levels; half of levels 0..4 is 2.
        ShadowWifiManager.setSignalLevelInPercent(0.5f);
        assertEquals(2, WifiUtils.getSignalLevel(context));
    }

    @Test
    public void dialogTakesItsShareOfTheScreen() {
        Activity activity = Robolectric.buildActivity(XYActivity.class).setup().get();
        // The dialog gets half the screen width and a quarter of its height, each truncated, at
        // the bottom. For example, 1080 by 1920 px gives 540 by 480.
        Dialog dialog = DialogUtils.showDialog(activity, R.layout.dialog_xy, 0.5f, 0.25f, Gravity.BOTTOM);
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.tv_xy) != null);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        assertEquals((int) (AppInfoUtils.getScreenWidth(activity) * 0.5f), params.width);
        assertEquals((int) (AppInfoUtils.getScreenHeight(activity) * 0.25f), params.height);
        assertEquals(Gravity.BOTTOM, params.gravity);
    }
}
