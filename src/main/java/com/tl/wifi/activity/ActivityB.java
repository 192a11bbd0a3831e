/*
 * Drives a speed-test screen whose figures come from a counter and a fixed table rather than from
 * measurement. The needle sweeps 250 degrees in one second, then rocks between 250 and 255 degrees
 * while the detail panel appears. Alongside it, SpeedTimer and then FinishTimer write numbers into
 * the views. The activity holds the shared state (the speeds table, currentSpeed and
 * topSpeedValue) and exposes every view and value through static accessors the two timers call.
 * initData relies on initView having filled the view fields first.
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

public class ActivityB extends BaseActivityNew {
    private TextView tvSpeed;
    private ImageView needle;
    /**
     * Read by FinishTimer at an index in [lower, upper), so its length must stay at least
     * SpeedTimer's upper bound of 5.
     */
    private double[] speeds = new double[]{0.52, 1.30, 1.85, 2.20, 2.75};
    private LinearLayout llScan;
    private LinearLayout llFinish;
    private TextView tvAvg;
    private TextView tvPeak;
    private TextView tvTop;
    private TextView tvFinalTop;
    private LinearLayout llDetail;
    /**
     * Both start at 0. SpeedTimer raises currentSpeed by 0.3 per tick and keeps topSpeedValue at
     * the highest value seen; FinishTimer shows that value at the end.
     */
    private double currentSpeed;
    private double topSpeedValue;

    public static double[] getSpeeds(ActivityB activityB) {
        return activityB.speeds;
    }

    public static TextView getTvAvg(ActivityB activityB) {
        return activityB.tvAvg;
    }

    public static TextView getTvPeak(ActivityB activityB) {
        return activityB.tvPeak;
    }

    public static TextView getTvTop(ActivityB activityB) {
        return activityB.tvTop;
    }

    public static LinearLayout getLlFinish(ActivityB activityB) {
        return activityB.llFinish;
    }

    public static ImageView getNeedle(ActivityB activityB) {
        return activityB.needle;
    }


    public static LinearLayout getLlDetail(ActivityB activityB) {
        return activityB.llDetail;
    }

    public static LinearLayout getLlScan(ActivityB activityB) {
        return activityB.llScan;
    }

    public static TextView getTvFinalTop(ActivityB activityB) {
        return activityB.tvFinalTop;
    }

    public static double getCurrentSpeed(ActivityB activityB) {
        return activityB.currentSpeed;
    }

    /**
     * Setters return the value just assigned, like an assignment expression; the timers ignore
     * that result.
     */
    public static double setCurrentSpeed(ActivityB activityB, double d) {
        return activityB.currentSpeed = d;
    }

    public static double getTopSpeedValue(ActivityB activityB) {
        return activityB.topSpeedValue;
    }

    public static double setTopSpeedValue(ActivityB activityB, double d) {
        return activityB.topSpeedValue = d;
    }

    public static TextView getTvSpeed(ActivityB activityB) {
        return activityB.tvSpeed;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void initView() {
        tvFinalTop = findViewById(R.id.tv_shsssdah);
        llScan = findViewById(R.id.ll_cs);
        llFinish = findViewById(R.id.ll_ahdassshk);
        tvTop = findViewById(R.id.tv_dadad);
        tvPeak = findViewById(R.id.tv_adijdi);
        tvAvg = findViewById(R.id.tv_dada);
        llDetail = findViewById(R.id.ll_adoja);
        tvSpeed = findViewById(R.id.tv_net_speed);
        needle = findViewById(R.id.ic_netw);

        findViewById(R.id.iv_a).setOnClickListener(v -> finish());
        TextView ssidText = findViewById(R.id.tv_ahdsauh);
        ssidText.setText(WifiUtils.getConnectionInfo(this).getSSID());

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_b;
    }

    @Override
    public void initData() {
        Random random = new Random();

        // Pivot (1, 0) relative to the needle is its top-right corner. This animation rocks the
        // needle 5 degrees back and forth, 300 ms per leg, endlessly, so it jitters at the end of
        // its sweep.
        RotateAnimation rotateAnimation = new RotateAnimation(
                250f, // 起始角度
                255f, // 结束角度
                Animation.RELATIVE_TO_SELF,
                1f,   // pivotX (右侧位置)
                Animation.RELATIVE_TO_SELF,
                0f    // pivotY (上方位置)
        );

// 设置动画持续时间和速度
        rotateAnimation.setDuration(300); // 动画持续时间
        rotateAnimation.setRepeatCount(Animation.INFINITE); // 重复无限次
        rotateAnimation.setRepeatMode(Animation.REVERSE); // 动画反向重复
        rotateAnimation.setFillAfter(true); // 保持最终状态
        // The opening sweep takes 1 s, the same span as SpeedTimer, so the needle reaches 250
        // degrees about when the counter stops rising.
        RotateAnimation rotateAnimation2 = new RotateAnimation(
                0f, // 起始角度
                250f, // 结束角度
                Animation.RELATIVE_TO_SELF,
                1f,   // pivotX (右侧位置)
                Animation.RELATIVE_TO_SELF,
                0f    // pivotY (上方位置)
        );
        rotateAnimation2.setDuration(1000); // 动画持续时间
        rotateAnimation2.setRepeatCount(0); // 不重复
        // 添加动画监听器
        rotateAnimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // 动画开始时的操作
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束时执行位置反转的动画

                getNeedle(ActivityB.this).setAnimation(rotateAnimation);
                getLlDetail(ActivityB.this).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // 动画重复时的操作
            }
        });

        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // 动画开始时的操作
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // 动画重复时的操作
            }
        });
        needle.setAnimation(rotateAnimation2);
        // Counts up for 1 s in 50 ms ticks, with FinishTimer's index bounds upper 5 and lower 0.
        // Example: about 20 ticks of 0.3 bring currentSpeed to about 6.00, and SpeedTimer then
        // starts FinishTimer for the closing 3 s.
        new SpeedTimer(this, 1000, 50, random, 5, 0).start();


    }


}
