/*
 * Shows a spinner panel while an icon turns for ten seconds, then swaps it for a result panel with
 * the current Wi-Fi SSID and a random boost percentage. initView does all the setup. The
 * animation's end listener reaches the two panels through static getters and flips their
 * visibility. The close icon finishes the activity at any point.
 */
package com.tl.wifi.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.WifiUtils;

import com.tl.wifi.base.BaseActivityNew;
import com.trust.link.wifi.R;

import java.util.Random;

public class ActivityA extends BaseActivityNew {

    private LinearLayout spinnerLayout;
    private LinearLayout resultLayout;

    /**
     * Lets the anonymous listener reach the panel fields; both return null until initView has
     * stored the views.
     */
    public static LinearLayout getSpinnerLayout(ActivityA activityA) {
        return activityA.spinnerLayout;
    }

    public static LinearLayout getResultLayout(ActivityA activityA) {
        return activityA.resultLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void initView() {
        resultLayout = findViewById(R.id.ll_ahdahk);
        spinnerLayout = findViewById(R.id.ll_ajsda);
        TextView boostText = findViewById(R.id.tv_shdah);
        TextView ssidText = findViewById(R.id.tv_a_a);
        findViewById(R.id.iv_a).setOnClickListener(v -> finish());
        ImageView spinIcon = findViewById(R.id.iv_aushao);
        // 3600 degrees is ten full turns, so with fillAfter the icon comes to rest at its starting
        // orientation.
        RotateAnimation rotateAnimation = new RotateAnimation(
                0f, // 开始角度
                3600f, // 终止角度
                Animation.RELATIVE_TO_SELF,
                0.5f, // pivotX
                Animation.RELATIVE_TO_SELF,
                0.5f  // pivotY
        );
        rotateAnimation.setDuration(10000);  // 动画持续时间为10秒
        rotateAnimation.setRepeatCount(0); // 不重复
        rotateAnimation.setFillAfter(true); // 动画结束后保持位置
        // 添加动画结束时的监听器
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // 动画开始时的处理
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束时的处理
                getSpinnerLayout(ActivityA.this).setVisibility(View.GONE);
                getResultLayout(ActivityA.this).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // 动画重复时的处理
            }
        });
        spinIcon.startAnimation(rotateAnimation);
        // Both texts are filled right away, so they are already in place when onAnimationEnd
        // reveals the result panel ten seconds later.
        ssidText.setText(WifiUtils.getConnectionInfo(this).getSSID());
        // nextInt(10) yields 0 to 9, so the figure runs from 5 (0 + 5) to 14 (9 + 5) percent and
        // is drawn anew on each creation.
        boostText.setText("已加速" + (new Random().nextInt(10) + 5) + "%");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_a;
    }

    @Override
    public void initData() {
    }
}
