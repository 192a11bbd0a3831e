/*
 * Chains three 3-second rotations: each step's onAnimationEnd starts the next step and marks its
 * own step done. initView builds the chain backwards. The third animation is defined first so the
 * second's listener can capture it, and the first is started last. All views are locals captured
 * by the listeners, so no field state is shared. The close icon finishes the activity.
 */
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
 * Three steps of 3 s each run in order. Each finished step swaps its icon and background. After
 * the last step the spinner panel gives way to the result panel. Separately, spinIcon spins for
 * 30 s.
 */
public class ActivityC extends BaseActivityNew {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }

    @Override
    public void initView() {
        // Kept as effectively final locals because the anonymous listener of the third step
        // captures them.
        LinearLayout resultLayout = findViewById(R.id.ll_ahdssahk);
        LinearLayout spinnerLayout = findViewById(R.id.ll_ajsssda);
        findViewById(R.id.iv_a).setOnClickListener(v -> finish());
        ImageView spinIcon = findViewById(R.id.iv_kaokdo);
        // 10800 degrees is 30 whole turns, so fillAfter leaves the icon at its starting
        // orientation. It runs apart from the step chain and keeps turning for about 21 s after
        // the result panel appears at about 9 s.
        RotateAnimation spinAnimation = new RotateAnimation(
                0f, // 开始角度
                10800f, // 终止角度
                Animation.RELATIVE_TO_SELF,
                0.5f, // pivotX
                Animation.RELATIVE_TO_SELF,
                0.5f  // pivotY
        );
        spinAnimation.setDuration(30000);  // 动画持续时间为30秒
        spinAnimation.setRepeatCount(0); // 不重复
        spinAnimation.setFillAfter(true); // 动画结束后保持位置
        spinIcon.startAnimation(spinAnimation);

        ImageView thirdStepIcon = findViewById(R.id.iv_koakol);
        // 10800 / 10 = 1080 degrees, three turns in 3 s, the same one-turn-per-second pace as
        // spinIcon.
        RotateAnimation thirdStepAnimation = new RotateAnimation(
                0f, // 开始角度
                10800f / 10, // 终止角度
                Animation.RELATIVE_TO_SELF,
                0.5f, // pivotX
                Animation.RELATIVE_TO_SELF,
                0.5f  // pivotY
        );
        thirdStepAnimation.setDuration(3000);  // 动画持续时间为3秒
        thirdStepAnimation.setRepeatCount(0); // 不重复
        thirdStepAnimation.setFillAfter(true); // 动画结束后保持位置
        // 添加动画结束时的监听器
        thirdStepAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // Last step of the chain, about 9 s after start (3 steps times 3 s). The result panel
            // appears while spinIcon is still spinning.
            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束时的处理
                thirdStepIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_polal));
                spinnerLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // 动画重复时的处理
            }
        });


        View secondStepBadge = findViewById(R.id.v_oadoa);
        View secondStepLine = findViewById(R.id.v_dadada);
        ImageView secondStepIcon = findViewById(R.id.iv_adadada);
        // Must be declared before the first step's listener, which captures it. Moving this block
        // below that listener would break compilation, because a local cannot be used before its
        // declaration.
        RotateAnimation secondStepAnimation = new RotateAnimation(
                0f, // 开始角度
                10800f / 10, // 终止角度
                Animation.RELATIVE_TO_SELF,
                0.5f, // pivotX
                Animation.RELATIVE_TO_SELF,
                0.5f  // pivotY
        );
        secondStepAnimation.setDuration(3000);  // 动画持续时间为3秒
        secondStepAnimation.setRepeatCount(0); // 不重复
        secondStepAnimation.setFillAfter(true); // 动画结束后保持位置
        // 添加动画结束时的监听器
        secondStepAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束时的处理
                thirdStepIcon.startAnimation(thirdStepAnimation);
                secondStepIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_polal));
                secondStepLine.setBackgroundResource(R.color.white);
                secondStepBadge.setBackground(getResources().getDrawable(R.drawable.bg_radius_45dp_ffffff));

            }
            @Override
            public void onAnimationRepeat(Animation animation) {
                // 动画重复时的处理
            }
        });



        // Step one's views take the same done look (ic_polal icon, white line, rounded white
        // badge) as step two's once its rotation ends.
        View firstStepBadge = findViewById(R.id.v_adada);
        View firstStepLine = findViewById(R.id.v_dada);
        ImageView firstStepIcon = findViewById(R.id.iv_daodkaod);
        RotateAnimation firstStepAnimation = new RotateAnimation(
                0f, // 开始角度
                10800f / 10, // 终止角度
                Animation.RELATIVE_TO_SELF,
                0.5f, // pivotX
                Animation.RELATIVE_TO_SELF,
                0.5f  // pivotY
        );
        firstStepAnimation.setDuration(3000);  // 动画持续时间为3秒
        firstStepAnimation.setRepeatCount(0); // 不重复
        firstStepAnimation.setFillAfter(true); // 动画结束后保持位置
        // 添加动画结束时的监听器
        firstStepAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束时的处理
                secondStepIcon.startAnimation(secondStepAnimation);
                firstStepIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_polal));
                firstStepLine.setBackgroundResource(R.color.white);
                firstStepBadge.setBackground(getResources().getDrawable(R.drawable.bg_radius_45dp_ffffff));

            }
            @Override
            public void onAnimationRepeat(Animation animation) {
                // 动画重复时的处理
            }
        });
        
        // Only the first step is started directly; every later step and the panel swap follow from
        // the previous step's onAnimationEnd.
        firstStepIcon.startAnimation(firstStepAnimation);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_c;
    }

    @Override
    public void initData() {
    }

}
