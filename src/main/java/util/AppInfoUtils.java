/*
 * Static helpers for app and device info. getCacheSize walks the internal cache and, when external
 * storage is mounted, the external cache through getDirectorySize, then formats the byte total
 * with formatFileSize via NumberFormatUtils. clearCache removes the same two directories through
 * the recursive deleteDirectory. Other methods convert between dp and px with the display density,
 * read package data from the PackageManager, and read screen size from the default display.
 */
package util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.tl.wifi.base.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * app相关的util.
 */
public class AppInfoUtils {


    public static void clearCache(Context context) {
        // The internal cache is always cleared; the external one only when storage is mounted,
        // because otherwise its directory may be unavailable.
        deleteDirectory(context.getCacheDir());
        // getExternalCacheDir() --> SDCard/Android/data/你的应用的包名/cache/目录.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDirectory(context.getExternalCacheDir());
        }
    }

    /**
     * 递归删除文件或目录
     */
    public static boolean deleteDirectory(File directory) {
        // Children are deleted depth-first because File.delete fails on a non-empty directory. The
        // first child that cannot be removed stops the walk and returns false, leaving the rest in
        // place.
        if (directory != null && directory.isDirectory()) {
            for (String child : directory.list()) {
                boolean success = deleteDirectory(new File(directory, child));
                if (!success) {
                    return false;
                }
            }
        }
        // Plain files skip the loop and are deleted directly. A null argument returns false.
        return directory != null && directory.delete();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 16 dp at density
        // 2.75 is 44.0, plus 0.5 gives 44.5, which truncates to 44.
        return (int) (dpValue * scale + 0.5f);
    }

    public static String getAndroidId() {
        return Settings.System.getString(BaseApplication.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * 递归计算目录大小
     */
    public static long getDirectorySize(File f) throws Exception {
        long size = 0;
        try {
            // Any exception, including a null listing, is caught below, so the method returns the
            // sum gathered so far instead of throwing.
            File flist[] = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getDirectorySize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化为以 M 为单位的字符串
     */
    public static String formatFileSize(long size) {
        // Bytes are first truncated to whole KB and then divided to MB with one decimal. For
        // example, 1,572,864 bytes is 1536 KB, which gives "1.5M"; anything under 1024 bytes gives
        // "0.0M".
        long kiloByte = size / 1024;
        return NumberFormatUtils.format1Decimal(kiloByte / 1024.0) + "M";
    }

    public static List<PackageInfo> getInstalledPackages(Context context) {
        //使用Context获取PackageManager
        PackageManager pm = context.getPackageManager();
        //获取packages
        return pm.getInstalledPackages(0);
    }

    /**
     * 获取应用的包名
     */
    public static String getPackageName(Context context) {
        PackageInfo packInfo;
        String packageName = "";
        try {
            // Returns "" if the lookup throws.
            packInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            packageName = packInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * 获取当前手机的屏幕像素尺寸
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 获取当前手机的屏幕像素尺寸
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取缓存大小
     */
    public static String getCacheSize(Context context) throws Exception {
        long cacheSize = getDirectorySize(context.getCacheDir());
        // getExternalCacheDir() --> SDCard/Android/data/你的应用的包名/cache/目录.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getDirectorySize(context.getExternalCacheDir());
        }
        return formatFileSize(cacheSize);
    }


    /**
     * 得到手机内安装的非系统应用
     */
    public static List<PackageInfo> getUserApps(final Context context) {
        //获取手机内所有应用
        List<PackageInfo> packages = getInstalledPackages(context);
        List<PackageInfo> myPackages = new ArrayList<>();

        for (PackageInfo packageInfo : packages) {

            //过滤掉系统app
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                // Keeps only packages whose flags lack FLAG_SYSTEM.
                myPackages.add(packageInfo);
            }
        }
        // The full list from the PackageManager is emptied after filtering; only the new filtered
        // list is returned.
        packages.clear();
        return myPackages;
    }

    /**
     * 获取apk程序版本名称
     */
    public static String getVersionName(Context context) {
        PackageInfo packInfo;
        // "0.0.0" is returned when the package lookup throws.
        String versionName = "0.0.0";
        try {
            packInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest dp. For example, 45 px at density 3.0 is 15.0, plus 0.5 gives
        // 15.5, which truncates to 15.
        return (int) (pxValue / scale + 0.5f);
    }

}
