/*
 * Closing phase of ActivityB's readout, started by SpeedTimer.onFinish. It ticks every 300 ms for
 * 3 s and shows figures derived from a random entry of the speeds table. When it finishes, it
 * swaps the scan panel for the finish panel. It reaches the activity, the Random and the index
 * bounds through the SpeedTimer it holds.
 */
package com.tl.wifi.activity;

import android.os.CountDownTimer;
import android.view.View;

import static com.tl.wifi.activity.ActivityB.getCurrentSpeed;
import static com.tl.wifi.activity.ActivityB.getLlFinish;
import static com.tl.wifi.activity.ActivityB.getLlScan;
import static com.tl.wifi.activity.ActivityB.getSpeeds;
import static com.tl.wifi.activity.ActivityB.getTopSpeedValue;
import static com.tl.wifi.activity.ActivityB.getTvAvg;
import static com.tl.wifi.activity.ActivityB.getTvFinalTop;
import static com.tl.wifi.activity.ActivityB.getTvPeak;
import static com.tl.wifi.activity.ActivityB.getTvSpeed;
import static com.tl.wifi.activity.ActivityB.getTvTop;
import static util.NumberFormatUtils.formatTo2Decimal;

public class FinishTimer extends CountDownTimer {
    public final SpeedTimer speedTimer;

    public FinishTimer(final SpeedTimer speedTimer, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.speedTimer = speedTimer;
    }

    @Override
    public void onFinish() {
        getLlFinish(speedTimer.activity).setVisibility(View.VISIBLE);
        getLlScan(speedTimer.activity).setVisibility(View.GONE);
        // topSpeedValue no longer changes once SpeedTimer stops, so this shows about 6.00 after
        // its roughly 20 ticks.
        getTvFinalTop(speedTimer.activity).setText("最大网速"+formatTo2Decimal(getTopSpeedValue(speedTimer.activity))+"MB/s");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The index is drawn from [lower, upper). With 0 and 5 that gives 0 to 4, each a valid
        // slot of the five-entry table.
        final int index = speedTimer.random.nextInt(speedTimer.upper - speedTimer.lower) + speedTimer.lower;
        // Example: currentSpeed about 6.00 and index 2 (1.85) give 4.15 here, then 1.85M/s
        // average, 4.85M/s peak and 5.85M/s top.
        getTvSpeed(speedTimer.activity).setText(formatTo2Decimal(getCurrentSpeed(speedTimer.activity) - getSpeeds(speedTimer.activity)[index]));
        getTvAvg(speedTimer.activity).setText(formatTo2Decimal(getSpeeds(speedTimer.activity)[index]) + "M/s");
        getTvPeak(speedTimer.activity).setText(formatTo2Decimal(getSpeeds(speedTimer.activity)[index] + 3) + "M/s");
        getTvTop(speedTimer.activity).setText(formatTo2Decimal(getSpeeds(speedTimer.activity)[index] + 4) + "M/s");
    }
}
