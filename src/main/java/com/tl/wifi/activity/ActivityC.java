package com.tl.wifi.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tl.wifi.base.BaseActivityNew;
import com.trust.link.wifi.R;

/**
 * Three steps of 3 s each run in order: iv4, then iv, then iv2. Each finished step swaps its icon
 * and background. After the last step the spinner panel gives way to the result panel. Separately,
 * iv3 spins for 30 s.
 */
public class ActivityC extends BaseActivityNew {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }

    @Override
    public void initView() {
        LinearLayout resultLayout = findViewById(R.id.ll_ahdssahk);
        LinearLayout spinnerLayout = findViewById(R.id.ll_ajsssda);
        findViewById(R.id.iv_a).setOnClickListener(v -> finish());
        ImageView iv3 = findViewById(R.id.iv_kaokdo);
        // 10800 degrees over 30000 ms is 30 turns, one per second. This spin is independent of the
        // chain and outlasts it.
        RotateAnimation rotateAnimation = new RotateAnimation(
                0f, // 开始角度
                10800f, // 终止角度
                Animation.RELATIVE_TO_SELF,
                0.5f, // pivotX
                Animation.RELATIVE_TO_SELF,
                0.5f  // pivotY
        );
        rotateAnimation.setDuration(30000);  // 动画持续时间为30秒
        rotateAnimation.setRepeatCount(0); // 不重复
        rotateAnimation.setFillAfter(true); // 动画结束后保持位置
        iv3.startAnimation(rotateAnimation);

        ImageView iv2 = findViewById(R.id.iv_koakol);
        // 10800 / 10 = 1080 degrees, three turns in 3 s, the same one-turn-per-second pace as iv3.
        RotateAnimation rotateAnimation2 = new RotateAnimation(
                0f, // 开始角度
                10800f / 10, // 终止角度
                Animation.RELATIVE_TO_SELF,
                0.5f, // pivotX
                Animation.RELATIVE_TO_SELF,
                0.5f  // pivotY
        );
        rotateAnimation2.setDuration(3000);  // 动画持续时间为3秒
        rotateAnimation2.setRepeatCount(0); // 不重复
        rotateAnimation2.setFillAfter(true); // 动画结束后保持位置
        // 添加动画结束时的监听器
        rotateAnimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // Last step of the chain, about 9 s after start (3 steps times 3 s). The result panel
            // appears while iv3 is still spinning.
            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束时的处理
                iv2.setImageDrawable(getResources().getDrawable(R.drawable.ic_polal));
                spinnerLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // 动画重复时的处理
            }
        });


        View bqv = findViewById(R.id.v_oadoa);
        View bwv = findViewById(R.id.v_dadada);
        ImageView iv = findViewById(R.id.iv_adadada);
        // Each listener captures the next step's animation as a local. A step must therefore be
        // declared before the step that starts it.
        RotateAnimation rotateAnimation3 = new RotateAnimation(
                0f, // 开始角度
                10800f / 10, // 终止角度
                Animation.RELATIVE_TO_SELF,
                0.5f, // pivotX
                Animation.RELATIVE_TO_SELF,
                0.5f  // pivotY
        );
        rotateAnimation3.setDuration(3000);  // 动画持续时间为3秒
        rotateAnimation3.setRepeatCount(0); // 不重复
        rotateAnimation3.setFillAfter(true); // 动画结束后保持位置
        // 添加动画结束时的监听器
        rotateAnimation3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束时的处理
                iv2.startAnimation(rotateAnimation2);
                iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_polal));
                bwv.setBackgroundResource(R.color.white);
                bqv.setBackground(getResources().getDrawable(R.drawable.bg_radius_45dp_ffffff));

            }
            @Override
            public void onAnimationRepeat(Animation animation) {
                // 动画重复时的处理
            }
        });



        View qv2 = findViewById(R.id.v_adada);
        View wv2 = findViewById(R.id.v_dada);
        ImageView iv4 = findViewById(R.id.iv_daodkaod);
        RotateAnimation rotateAnimation4 = new RotateAnimation(
                0f, // 开始角度
                10800f / 10, // 终止角度
                Animation.RELATIVE_TO_SELF,
                0.5f, // pivotX
                Animation.RELATIVE_TO_SELF,
                0.5f  // pivotY
        );
        rotateAnimation4.setDuration(3000);  // 动画持续时间为3秒
        rotateAnimation4.setRepeatCount(0); // 不重复
        rotateAnimation4.setFillAfter(true); // 动画结束后保持位置
        // 添加动画结束时的监听器
        rotateAnimation4.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束时的处理
                iv.startAnimation(rotateAnimation3);
                iv4.setImageDrawable(getResources().getDrawable(R.drawable.ic_polal));
                wv2.setBackgroundResource(R.color.white);
                qv2.setBackground(getResources().getDrawable(R.drawable.bg_radius_45dp_ffffff));

            }
            @Override
            public void onAnimationRepeat(Animation animation) {
                // 动画重复时的处理
            }
        });
        
        // Only the first step is started directly. The others start from the previous step's
        // onAnimationEnd.
        iv4.startAnimation(rotateAnimation4);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_c;
    }

    @Override
    public void initData() {
    }

}
