package com.tl.wifi.widget.tab;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the tabs' fragments and shows one at a time. The i-th added tab belongs to the i-th tab
 * view in the activity's {@code @android:id/tabs}; tapping a tab view shows its tab.
 */
public class FragmentHostTabGroup extends FrameLayout {

    private final List<Class<?>> fragmentClasses = new ArrayList<>();

    private final List<Bundle> fragmentArgs = new ArrayList<>();

    private FragmentManager fragmentManager;

    private LinearLayout tabViews;

    private int containerId;

    public FragmentHostTabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param containerId the view that holds the fragments; 0 means this group itself.
     */
    public void setup(int containerId) {
        FragmentActivity activity = (FragmentActivity) getContext();
        fragmentManager = activity.getSupportFragmentManager();
        tabViews = activity.findViewById(android.R.id.tabs);
        this.containerId = containerId == 0 ? getId() : containerId;
    }

    public void addTab(Class<?> fragmentClass, Bundle args) {
        final int index = fragmentClasses.size();
        fragmentClasses.add(fragmentClass);
        fragmentArgs.add(args);
        tabViews.getChildAt(index).setOnClickListener(v -> setCurrentTab(index));
    }

    /**
     * Shows the tab's fragment, creating it on first use, and hides the others.
     */
    public void setCurrentTab(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentClasses.size(); i++) {
            String tag = fragmentClasses.get(i).getName();
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (i == index) {
                if (fragment == null) {
                    fragment = fragmentManager.getFragmentFactory().instantiate(getContext().getClassLoader(), tag);
                    fragment.setArguments(fragmentArgs.get(i));
                    transaction.add(containerId, fragment, tag);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            tabViews.getChildAt(i).setSelected(i == index);
        }
        transaction.commitNow();
    }
}
