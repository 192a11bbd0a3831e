package com.tl.wifi.widget.tab;

import com.trust.link.wifi.R;

import java.util.Locale;

/**
 * The main screen's tabs, each with its icon.
 */
public enum TabType {
    HOME(R.drawable.tab_home),
    MY(R.drawable.tab_my);

    public final int resId;

    TabType(int resId) {
        this.resId = resId;
    }

    public static TabType getEnum(String name) {
        return valueOf(name.toUpperCase(Locale.ROOT));
    }
}
