/*
 * Drives the scan progress for ScanTask. Each tick adds one to the activity's scanProgress, pushes
 * it to the progress bar, and shows the label of a randomly chosen package. On finish it hides the
 * scan layout, shows the result layout and writes the result text. All access goes through
 * ActivityE's static accessors and ScanTask's public fields.
 */
package com.tl.wifi.activity;

import android.os.CountDownTimer;
import android.view.View;

import java.util.List;
import java.util.Random;

public class ScanCountDownTimer extends CountDownTimer {

    public final ScanTask scanTask;

    /**
     * Exclusive upper bound of the random index. ScanTask passes the package list's size here.
     */
    public final int size;

    /**
     * Inclusive lower bound of the random index; ScanTask passes 0.
     */
    public final int minIndex;

    public final List<String> packageNames;

    public ScanCountDownTimer(final ScanTask scanTask, long millisInFuture, long countDownInterval,
                              final int size, final int minIndex, final List<String> packageNames) {
        super(millisInFuture, countDownInterval);
        this.scanTask = scanTask;
        this.size = size;
        this.minIndex = minIndex;
        this.packageNames = packageNames;
    }

    @Override
    public void onFinish() {
        // Hides the scan layout before the result layout is shown, so only one of the two is
        // visible at the end.
        ActivityE.getScanLayout(scanTask.activity).setVisibility(View.GONE);
        ActivityE.getResultLayout(scanTask.activity).setVisibility(View.VISIBLE);
        Random random = new Random();
        // The shown count is random in 100..199 on every run, independent of the scan.
        int keyCount = random.nextInt(100) + 100;
        ActivityE.getResultText(scanTask.activity).setText("扫描用时8秒，关键位置" + keyCount + "个");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        ActivityE.setScanProgress(scanTask.activity, ActivityE.getScanProgress(scanTask.activity) + 1);
        scanTask.progressBar.setProgress((float) ActivityE.getScanProgress(scanTask.activity));
        Random random = new Random();
        // Picks an index in minIndex..size-1; for example, size 40 and minIndex 0 give 0..39.
        // Requires size greater than minIndex, because Random.nextInt rejects a bound of zero or
        // less.
        int index = random.nextInt(size - minIndex) + minIndex;
        // Guards against a size larger than the list, so get never goes out of range.
        if (index < packageNames.size()) {
            scanTask.statusText.setText("正在扫描：" + ActivityE.queryAppName(scanTask.activity, packageNames.get(index)));
        }
    }
}
