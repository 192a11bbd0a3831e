/*
 * Opening phase of ActivityB's speed readout. Each tick adds 0.3 to the activity's currentSpeed,
 * records it as the top speed, and shows it. When time runs out, it starts a FinishTimer of 3 s
 * with 300 ms ticks. It also carries the Random and index bounds that FinishTimer reads.
 */
package com.tl.wifi.activity;

import android.os.CountDownTimer;

import java.util.Random;

import static com.tl.wifi.activity.ActivityB.getCurrentSpeed;
import static com.tl.wifi.activity.ActivityB.getTopSpeedValue;
import static com.tl.wifi.activity.ActivityB.getTvSpeed;
import static com.tl.wifi.activity.ActivityB.setCurrentSpeed;
import static com.tl.wifi.activity.ActivityB.setTopSpeedValue;
import static util.NumberFormatUtils.formatTo2Decimal;

public class SpeedTimer extends CountDownTimer {
    public final ActivityB activity;
    public final Random random;
    /**
     * upper is exclusive and lower inclusive for FinishTimer's index. upper must exceed lower, and
     * must not exceed the speeds table length.
     */
    public final int upper;
    public final int lower;

    public SpeedTimer(final ActivityB activity, long millisInFuture, long countDownInterval, final Random random, final int upper, final int lower) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.random = random;
        this.upper = upper;
        this.lower = lower;
    }

    @Override
    public void onFinish() {
        new FinishTimer(this, 3000, 300).start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        setCurrentSpeed(activity, getCurrentSpeed(activity) + 0.3);
        // currentSpeed only rises here and nothing else shown lowers it. So after every tick the
        // top speed equals the current speed: 0.3, 0.6, and so on.
        if (getCurrentSpeed(activity) >= getTopSpeedValue(activity)) {
            setTopSpeedValue(activity, getCurrentSpeed(activity));
        }
        getTvSpeed(activity).setText(formatTo2Decimal(getCurrentSpeed(activity)));
    }
}
