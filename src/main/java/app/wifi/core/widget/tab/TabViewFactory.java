package app.wifi.core.widget.tab;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the tab views of the main screen's tab strip.
 */
public class TabViewFactory {

    /**
     * Adds one tab view, its icon above its title, taking an equal share of the strip's width.
     */
    public static void addTabView(LinearLayout tabs, String title, int iconResId) {
        Context context = tabs.getContext();
        LinearLayout tabView = new LinearLayout(context);
        tabView.setOrientation(LinearLayout.VERTICAL);
        tabView.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconResId);
        tabView.addView(icon);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        tabView.addView(titleView);
        tabs.addView(tabView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }
}
