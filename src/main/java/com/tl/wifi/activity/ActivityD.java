/*
 * Runs a two-phase count on screen. A 7-second scan raises a counter toward a random target while
 * showing package names from AppInfoUtils. A 7-second clean phase then counts back to zero before
 * the done panel replaces the scan panel. The count field is shared by the scan timer,
 * triggerShowResult and the clean timer, and both phases move it by finalCount / 50 per 100 ms
 * tick. The clean phase begins 300 ms after the scan ends, and onDestroy cancels whichever timers
 * exist.
 */
package com.tl.wifi.activity;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.AppInfoUtils;

import com.tl.wifi.base.BaseActivityNew;
import com.trust.link.wifi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ActivityD extends BaseActivityNew {
    /**
     * progress climbs by 2 per scan tick and is clamped at 100. count starts at 0 and is the
     * figure shown in both phases.
     */
    private double progress;
    private int count;
    private TextView clearedText;
    private LinearLayout scanPanel;
    private LinearLayout donePanel;
    private ImageView spinIcon;
    private LinearLayout idlePanel;
    private TextView trashCountText;
    private TextView scanText;
    private LinearLayout cleanPanel;
    private CountDownTimer scanTimer;
    private CountDownTimer cleanTimer;

    public static LinearLayout getScanPanel(ActivityD activityD) {
        return activityD.scanPanel;
    }

    /**
     * Swaps the idle panel for the clean panel and spins spinIcon for 30 turns over 30 s. After
     * 300 ms it counts count down to zero. The step comes from the passed finalCount, not the
     * current count, so the down-count mirrors the up-count: 500 gives 10 per tick and 50 ticks.
     */
    private void triggerShowResult(int finalCount) {
        cleanPanel.setVisibility(View.VISIBLE);
        idlePanel.setVisibility(View.GONE);
        RotateAnimation rotateAnimation = new RotateAnimation(
                0f, // 起始角度
                10800f, // 结束角度
                Animation.RELATIVE_TO_SELF,
                0.5f, // pivotX
                Animation.RELATIVE_TO_SELF,
                0.5f  // pivotY
        );
        rotateAnimation.setDuration(30000);  // 动画持续时间为30秒
        rotateAnimation.setRepeatCount(0); // 不重复
        rotateAnimation.setFillAfter(true); // 动画结束后保持位置
        spinIcon.startAnimation(rotateAnimation);
        // Shows the value the scan reached, normally finalCount, before the down-count begins.
        clearedText.setText(count + "");
        clearedText.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed runnable can fire after the activity is gone. Returning here avoids
                // starting a timer after onDestroy has already cancelled what existed.
                if (isDestroyed()) {
                    return;
                }
                cleanTimer = new CountDownTimer(7000, 100) {
                    @Override
                    public void onFinish() {
                        getDonePanel(ActivityD.this).setVisibility(View.VISIBLE);
                        getScanPanel(ActivityD.this).setVisibility(View.GONE);
                    }


                    @Override
                    public void onTick(long millisUntilFinished) {

                        // Integer step: finalCount 887 gives 17, so after 52 ticks 3 is left (887
                        // - 884). Tick 53 would go to -14, and the clamp holds it at 0.
                        count -= finalCount / 50;
                        if (count <= 0) {
                            count = 0;
                        }
                        clearedText.setText(count + "");
                    }
                }.start();
            }
        }, 300);


    }

    public static double getProgress(ActivityD activityD) {
        return activityD.progress;
    }

    public static double setProgress(ActivityD activityD, double d) {
        return activityD.progress = d;
    }

    public static int getCount(ActivityD activityD) {
        return activityD.count;
    }

    public static int setCount(ActivityD activityD, int i) {
        return activityD.count = i;
    }

    public static TextView getTrashCountText(ActivityD activityD) {
        return activityD.trashCountText;
    }

    public static TextView getScanText(ActivityD activityD) {
        return activityD.scanText;
    }

    /**
     * Static bridge to the private method; it has the same effect as calling it on the instance.
     */
    public static void triggerShowResult(ActivityD activityD, int finalCount) {
        activityD.triggerShowResult(finalCount);
    }


    public static TextView getClearedText(ActivityD activityD) {
        return activityD.clearedText;
    }

    public static LinearLayout getDonePanel(ActivityD activityD) {
        return activityD.donePanel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // scanTimer is always set by initView. cleanTimer exists only once the delayed runnable
        // has run, hence the null check.
        scanTimer.cancel();
        if (cleanTimer != null) {
            cleanTimer.cancel();
        }
    }

    @Override
    public void initView() {
        scanPanel = findViewById(R.id.ll_iuuss);
        donePanel = findViewById(R.id.ll_ahahk);
        spinIcon = findViewById(R.id.iv_daioidoa);
        cleanPanel = findViewById(R.id.ll_diaid);
        clearedText = findViewById(R.id.tv_trash_clear);
        idlePanel = findViewById(R.id.ll_aodaoida);
        trashCountText = findViewById(R.id.tv_trash);

        scanText = findViewById(R.id.tv_sm_app_name);
        findViewById(R.id.iv_a).setOnClickListener(v -> finish());

        // nextInt(588) gives 0 to 587, so the target runs from 300 to 887.
        int finalCount = new Random().nextInt(588) + 300;
        List<String> packageList = new ArrayList<>();
        List<PackageInfo> installedPackages = AppInfoUtils.getInstalledPackages(this);
        for (int i = 0; i < installedPackages.size(); i++) {
            packageList.add(installedPackages.get(i).packageName);
        }
        // Serves as the bound for nextInt below, which must be positive, so the scan text updates
        // need a non-empty package list.
        int maxValue = packageList.size();
        // 100 / (5 * 10) = 2 per tick. About 70 ticks of 100 ms reach 100 after 50 ticks, after
        // which progress is clamped.
        double increment = 100 / (5 * 10.0);
        scanTimer = new CountDownTimer(7000, 100) {

            @Override
            public void onFinish() {
                // Passes the same target so the down-count uses the same step size as the
                // count-up.
                triggerShowResult(finalCount);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                setProgress(ActivityD.this, getProgress(ActivityD.this) + increment);
                if (getProgress(ActivityD.this) >= 100) {
                    setProgress(ActivityD.this, 100);
                }

                // Example: finalCount 349 gives a step of 6, so after 58 ticks the count is 348.
                // Tick 59 reaches 354, which is clamped to 349. That is still within the roughly
                // 70 ticks of the 7 s timer.
                setCount(ActivityD.this, getCount(ActivityD.this) + finalCount / 50);
                if (getCount(ActivityD.this) >= finalCount) {
                    setCount(ActivityD.this, finalCount);
                }
                getTrashCountText(ActivityD.this).setText(getCount(ActivityD.this) + "");

                // Once the target is reached, the scan text keeps its last package name for the
                // rest of the scan.
                if (getCount(ActivityD.this) < finalCount) {
                    // 随机生成一个小于列表长度的下标
                    int randomValue = new Random().nextInt(maxValue);
                    // 检查随机值是否小于List的长度以避免IndexOutOfBoundsException
                    if (randomValue < packageList.size()) {
                        getScanText(ActivityD.this).setText("正在扫描：" + packageList.get(randomValue));
                    }

                }

            }
        };
        scanTimer.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_d;
    }

    @Override
    public void initData() {


    }


}
