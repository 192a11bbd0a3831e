/*
 * Makes each of the home screen's five entry views start its tool activity when tapped. initViews
 * looks the entries up in rootView, so it works only once the fragment's layout is in place.
 */
package app.wifi.core.ui;

import ui.base.BaseFragment;

import com.tl.wifi.activity.ActivityA;
import com.tl.wifi.activity.ActivityB;
import com.tl.wifi.activity.ActivityC;
import com.tl.wifi.activity.ActivityD;
import com.tl.wifi.activity.ActivityE;
import com.trust.link.wifi.R;

/**
 * 主页: the entries into the five tool screens.
 */
public class HomeFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initArguments() {
    }

    @Override
    public void initViews() {
        openOnClick(R.id.tv_wifi_speed_up, ActivityA.class);
        openOnClick(R.id.tv_speed_test, ActivityB.class);
        openOnClick(R.id.tv_security_check, ActivityC.class);
        openOnClick(R.id.tv_clean, ActivityD.class);
        openOnClick(R.id.tv_deep_scan, ActivityE.class);
    }

    /**
     * Binds one entry to one activity. The null bundle adds no extras, so the started intent has
     * no agreement extra, which MainActivityTest reads as 0.
     */
    private void openOnClick(int viewId, Class<?> activityClass) {
        // If viewId is not in fragment_home, findViewById returns null and this line throws a
        // NullPointerException.
        rootView.findViewById(viewId).setOnClickListener(v -> openActivity(activityClass, null));
    }

    @Override
    public void initData() {
    }
}
