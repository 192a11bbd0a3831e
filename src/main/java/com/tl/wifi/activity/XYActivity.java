/*
 * Shows one of two agreements in a WebView, picking the title and page from the int extra
 * "agreement" that SplashActivity's spans send: 1 for the user agreement, 2 for privacy. Any other
 * value leaves the title unset and loads nothing.
 */
package com.tl.wifi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.tl.wifi.base.BaseActivityNew;
import com.tl.wifi.widget.titlebar.CommonTitleBar;
import com.trust.link.wifi.R;

/**
 * 查看协议
 */
public class XYActivity extends BaseActivityNew {

    @Override
    public int getLayoutId() {
        return R.layout.activity_xy;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, which matches no case below.
        int type = intent.getIntExtra("agreement", 0);
        CommonTitleBar titleBar = this.findViewById(R.id.title_bar);
        WebView webView = this.findViewById(R.id.web);
        titleBar.setBackgroundResource(R.drawable.bg_a);
        // Only 1 and 2 are handled; without a default branch, other values skip both loadUrl
        // calls.
        switch (type) {
            case 1:
                titleBar.getCenterTextView().setText("用户协议");
                String url = "http://app.wifi-terms.example/User-agreement.html";
                webView.loadUrl(url);
                break;
            case 2:
                titleBar.getCenterTextView().setText("隐私协议");
                String userUrl = "http://app.wifi-terms.example/Privacy-clause.html";
                webView.loadUrl(userUrl);
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }
}
