/*
 * Main screen with two tabs. initView adds the home and "my" tab views, then registers
 * HomeFragment and AboutFragment in the same order and selects index 0. The back key needs two
 * presses within two seconds to finish the activity.
 */
package com.tl.wifi.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.Toast;

import ui.about.AboutFragment;
import app.wifi.core.ui.HomeFragment;
import app.wifi.core.widget.tab.TabViewFactory;

import com.tl.wifi.base.BaseActivityNew;
import com.tl.wifi.widget.tab.FragmentHostTabGroup;
import com.tl.wifi.widget.tab.TabType;
import com.trust.link.wifi.R;

public class MainActivity extends BaseActivityNew {

    /**
     * Set by the first back press and cleared by a delayed runnable 2000 ms later, so only a
     * second press inside that window finishes.
     */
    private boolean exitArmed;

    @Override
    public void initView() {
        FragmentHostTabGroup tabHostFrameLayout = this.findViewById(R.id.main_tab_group);
        LinearLayout tabs = this.findViewById(android.R.id.tabs);
        TabViewFactory.addTabView(tabs, "主页", TabType.getEnum("home").resId);
        TabViewFactory.addTabView(tabs, "我的", TabType.getEnum("my").resId);
        tabHostFrameLayout.setup(0);
        // Fragments are added in the same order as the tab labels above, so position 0 is the home
        // tab selected just below.
        tabHostFrameLayout.addTab(HomeFragment.class, null);
        tabHostFrameLayout.addTab(AboutFragment.class, null);
        tabHostFrameLayout.setCurrentTab(0);
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        postInit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed by returning true; every other key falls through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitArmed) {
                finish();
            } else {
                Toast.makeText(this, getString(R.string.back_confirm), Toast.LENGTH_LONG).show();
                exitArmed = true;
                // Example: a press at t=0 shows the toast and arms exit. A press at t=1.5 s
                // finishes the activity. After t=2 s the runnable clears the flag, so the next
                // press only shows the toast again.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        exitArmed = false;
                    } }, 2000);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
