/*
 * Shows the app's About screen. BaseFragment inflates the layout once and then calls initViews
 * before initData. initViews looks up the version label and wires three rows: two open the
 * agreement activity with a different "agreement" extra, and one shows a toast. initData then
 * fills the version label from the installed package's version name.
 */
package ui.about;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import ui.base.BaseFragment;

import util.AppInfoUtils;

import com.tl.wifi.activity.XYActivity;
import com.tl.wifi.widget.titlebar.CommonTitleBar;
import com.trust.link.wifi.R;

/**
 * 我的.
 *
 */
public class AboutFragment extends BaseFragment {


    /**
     * Assigned in initViews; initData relies on it being set because BaseFragment calls initViews
     * first.
     */
    private TextView tv_version;

    @Override
    public void initData() {
        // Prefixes "V" to the package manager's version name, e.g. "1.0.0" becomes "V1.0.0". If
        // the lookup fails, AppInfoUtils falls back to "0.0.0", which shows as "V0.0.0".
        tv_version.setText("V" + AppInfoUtils.getVersionName(getActivity()));
    }

    @Override
    public void initViews() {
        CommonTitleBar title_bar = rootView.findViewById(R.id.title_bar);
        title_bar.setBackgroundResource(R.drawable.bg_a);
        tv_version = rootView.findViewById(R.id.tv_version);
        //隐私政策
        rootView.findViewById(R.id.rl_xy_ys).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                // Value 2 selects the privacy-policy text in the agreement activity; the
                // user-agreement row below passes 1.
                args.putInt("agreement", 2);
                openActivity(XYActivity.class, args);
            }
        });
        //用户协议
        rootView.findViewById(R.id.rl_xy_yh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putInt("agreement", 1);
                openActivity(XYActivity.class, args);
            }
        });
        // 版本
        rootView.findViewById(R.id.rl_version_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a fixed "already the latest version" message without querying anything.
                Toast.makeText(v.getContext(), "您当前已是最新版本！", Toast.LENGTH_LONG).show();
            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * This screen reads no arguments.
     */
    @Override
    public void initArguments() {

    }


}
