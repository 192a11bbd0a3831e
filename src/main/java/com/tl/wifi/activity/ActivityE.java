/*
 * Runs a timed scan screen. One second after the views are bound, a ScanTask swaps the loading
 * layout for the scan layout and starts a ScanCountDownTimer. That timer advances the progress
 * bar, shows the labels of installed apps, and finally swaps in the result layout. The static
 * accessors let those two classes reach this activity's private views and the shared scanProgress
 * counter, which the timer increments once per tick.
 */
package com.tl.wifi.activity;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tl.wifi.base.BaseActivityNew;
import com.tl.wifi.widget.lineprogress.LineProgress;
import com.trust.link.wifi.R;

public class ActivityE extends BaseActivityNew {

    private LinearLayout loadingLayout;

    private LinearLayout scanLayout;

    /**
     * Starts at 0 and is written only through setScanProgress. The timer adds 1 per 100 ms tick
     * over 15 seconds, so the value is not clamped and can run well past 100.
     */
    private double scanProgress;

    private LinearLayout resultLayout;

    private TextView resultText;

    public static LinearLayout getLoadingLayout(ActivityE activity) {
        return activity.loadingLayout;
    }

    public static LinearLayout getScanLayout(ActivityE activity) {
        return activity.scanLayout;
    }

    public static double getScanProgress(ActivityE activity) {
        return activity.scanProgress;
    }

    /**
     * Returns the value it stored, so a caller can set the field and use the value in one
     * expression.
     */
    public static double setScanProgress(ActivityE activity, double progress) {
        activity.scanProgress = progress;
        return progress;
    }

    /**
     * Goes through the synchronized loadAppName, so a failed lookup comes back as an empty name
     * rather than an exception.
     */
    public static String queryAppName(ActivityE activity, String packageName) {
        return activity.loadAppName(packageName);
    }

    public static LinearLayout getResultLayout(ActivityE activity) {
        return activity.resultLayout;
    }

    public static TextView getResultText(ActivityE activity) {
        return activity.resultText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_e;
    }

    @Override
    public void initView() {
        loadingLayout = findViewById(R.id.ll_paplo);
        resultText = findViewById(R.id.tv_lmjkkjjk);
        resultLayout = findViewById(R.id.ll_ahaadahk);
        scanLayout = findViewById(R.id.ll_dadadl);

        TextView progressText = findViewById(R.id.tv_progress);
        LineProgress progressBar = findViewById(R.id.progress_line);
        progressBar.setBgColor(Color.parseColor("#00BA77"));
        progressBar.setProgressColors(Color.WHITE, Color.WHITE);
        findViewById(R.id.iv_a).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Posting on scanLayout runs the task on the UI thread after a 1000 ms delay. ScanTask
        // keeps this activity and both progress views for the timer it starts.
        scanLayout.postDelayed(new ScanTask(this, progressBar, progressText), 1000);
    }

    /**
     * Every Throwable is printed and swallowed, for example the lookup failing for a package that
     * is no longer installed. The caller then gets the initial empty name instead of a crash.
     */
    private synchronized String loadAppName(String packageName) {
        String name = "";
        PackageManager pm = getPackageManager();
        try {
            name = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).applicationInfo.loadLabel(pm).toString();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return name;
    }
}
