/*
 * Colors or clears the status bar. On API 21 and later it uses the window status bar color and
 * insets. On API 19–20 it inserts a bar-height colored View as child 0 of the decor view and
 * shifts the content view down by the same height. The decor view's tag set to Boolean true
 * records that this view was inserted. setStatusBarColor adds or recolors it, and
 * setTransparentStatusBarBackground removes it and undoes the margin, so the two keep the tag and
 * margin in step. Below API 19 all calls do nothing.
 */
package util;

import androidx.core.view.ViewCompat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 设置状态栏
 */
public class StatusBarUtils {

    /**
     * 默认的 alpha。
     */
    public static final int DEFAULT_ALPHA = 112;
    /**
     * Color.TRANSPARENT is 0, so every RGB channel is zero.
     */
    private static final int TRANSPARENT_COLOR = Color.TRANSPARENT;

    /**
     * 将颜色按 alpha 与黑色混合。
     *
     * @param color 要混合的颜色，#0xAARRGGBB（其 alpha 通道被忽略）。
     * @param alpha 0 - 255, 0 保持原色，255 为黑色。
     * @return 混合后的不透明颜色 #0xFFRRGGBB。
     */
    private static int blendColor(int color, int alpha) {
        // a is the share of each channel kept. For example, alpha 112 gives about 0.561, so red
        // 200 becomes 200 × 0.561 + 0.5 ≈ 112.7, which truncates to 112.
        float a = 1f - alpha / 255f;
        int red = color >> 16 & 0xff;
        int green = color >> 8 & 0xff;
        int blue = color & 0xff;
        red = (int) (red * a + 0.5);
        green = (int) (green * a + 0.5);
        blue = (int) (blue * a + 0.5);
        // The input alpha is dropped and the result is always fully opaque.
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }

    /**
     * 获取手机的statusBar高度
     *
     * @param context context
     * @return 状态栏高度，单位为像素（px）
     */
    public static int getStatusBarHeight(Context context) {
        // Returns 0 when the system dimension is not found, which makes the inserted bar View
        // zero-height.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelOffset(resourceId);
        }
        return 0;
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity      Activity.
     * @param statusBarColor StatusBar 的颜色值。
     */
    public static void setStatusBarColor(Activity activity, int statusBarColor) {
        Window window = activity.getWindow();
        ViewGroup contentViewGroup = activity.findViewById(android.R.id.content);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The translucent flag is added and then cleared, so it ends up off;
                // setStatusBarColor only takes effect without that flag and with system bar
                // backgrounds drawn.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(statusBarColor);
                // Fitting the first content child to system windows keeps it below the now-opaque
                // colored bar.
                View mContentView = contentViewGroup.getChildAt(0);
                if (null != mContentView) {
                    ViewCompat.setFitsSystemWindows(mContentView, true);
                }
            } else {
                ViewGroup actionbarDecorViewGroup = (ViewGroup) window.getDecorView();
                // A true tag means a bar View was already inserted at decor index 0, so only its
                // color is changed here and no second View is added.
                if (actionbarDecorViewGroup.getTag() != null
                        && actionbarDecorViewGroup.getTag() instanceof Boolean
                        && (Boolean)actionbarDecorViewGroup.getTag()) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    View mContentView = actionbarDecorViewGroup.getChildAt(0);
                    if (null != mContentView) {
                        mContentView.setBackgroundColor(statusBarColor);
                    }
                } else {
                    // First call on API 19–20: push the content down by the bar height, then draw
                    // the bar in the freed space.
                    int statusBarHeight = getStatusBarHeight(activity);
                    View mContentView = contentViewGroup.getChildAt(0);
                    if (null != mContentView) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        ViewCompat.setFitsSystemWindows(mContentView, false);
                        // The cast assumes the content's first child has FrameLayout params, as
                        // under android.R.id.content; other params would throw ClassCastException.
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
                        //设置StatusBar高度
                        lp.topMargin += statusBarHeight;
                        mContentView.setLayoutParams(lp);

                        // A full-width View of bar height pinned to the top stands in for the
                        // status bar background.
                        View statusBarView = new View(activity);
                        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
                        flp.gravity = Gravity.TOP;
                        statusBarView.setLayoutParams(flp);
                        statusBarView.setBackgroundColor(statusBarColor);
                        // Inserting at index 0 is what the removal path relies on when it removes
                        // child 0.
                        actionbarDecorViewGroup.addView(statusBarView, 0);
                        actionbarDecorViewGroup.setTag(true);
                    }
                }
            }
        }
    }

    /**
     * Add color overlay to the top of screen
     *
     * @param activity      Activity
     * @param statusBarColor StatusBar 的颜色值。
     * @param alpha         颜色的 alpha。
     */
    public static void setStatusBarColorWithAlpha(Activity activity, int statusBarColor, int alpha) {
        // Darkens the color toward black by alpha before applying it through the normal path.
        statusBarColor = StatusBarUtils.blendColor(statusBarColor, alpha);
        setStatusBarColor(activity, statusBarColor);
    }

    /**
     * 设置透明的 StatusBar。
     *
     * @param activity Activity.
     */
    public static void setTransparentStatusBar(Activity activity) {
        setTransparentStatusBarBackground(activity, false);
    }

    /**
     * 设置透明的 StatusBar。
     *
     * @param activity                       Activity.
     * @param allowSetStatusBarBackground 为 true 时（Android 5.0+）状态栏完全透明，
     *                                    否则使用默认 alpha 的半透明背景。
     */
    public static void setTransparentStatusBarBackground(Activity activity, boolean allowSetStatusBarBackground) {
        Window window = activity.getWindow();
        ViewGroup contentViewGroup = activity.findViewById(android.R.id.content);
        // Content no longer fits system windows, so it draws under the status bar.
        View mContentView = contentViewGroup.getChildAt(0);
        if (null != mContentView) {
            ViewCompat.setFitsSystemWindows(mContentView, false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = getStatusBarHeight(activity);
            // On API 21+ this flag is kept for the non-transparent branch and cleared when full
            // transparency is allowed.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                if (allowSetStatusBarBackground) {
                    // With the flag cleared and the color transparent, the bar is fully
                    // see-through over the content.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.setStatusBarColor(TRANSPARENT_COLOR);
                } else {
                    // Blending a color whose channels are all zero returns opaque black,
                    // 0xFF000000.
                    window.setStatusBarColor(StatusBarUtils.blendColor(TRANSPARENT_COLOR, StatusBarUtils.DEFAULT_ALPHA));
                }
                if (null != mContentView) {
                    // Re-dispatches insets so the fitsSystemWindows change above takes effect now.
                    ViewCompat.requestApplyInsets(mContentView);
                }
            } else {
                ViewGroup actionbarDecorViewGroup = (ViewGroup) window.getDecorView();
                // Undoes only what setStatusBarColor added on API 19–20, detected by a true tag;
                // otherwise nothing changes.
                if (actionbarDecorViewGroup.getTag() != null
                        && actionbarDecorViewGroup.getTag() instanceof Boolean
                        && (Boolean) actionbarDecorViewGroup.getTag()) {
                    // Removes decor child 0, the inserted bar View.
                    actionbarDecorViewGroup.removeView(actionbarDecorViewGroup.getChildAt(0));
                    mContentView = contentViewGroup.getChildAt(0);
                    if (null != mContentView) {
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
                        // The margin is reduced only if it still holds at least the bar height, so
                        // it never goes negative.
                        if (lp != null && lp.topMargin >= statusBarHeight) {
                            lp.topMargin -= statusBarHeight;
                            mContentView.setLayoutParams(lp);
                        }
                    }
                    // Resetting the tag lets a later setStatusBarColor insert a fresh bar View.
                    actionbarDecorViewGroup.setTag(false);
                }
            }
        }
    }
}
