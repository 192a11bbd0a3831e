/*
 * Runnable posted by ActivityE that starts the visible scan. It switches from the loading layout
 * to the scan layout and spins the scan image. It then collects the package names of user apps and
 * starts a 15 second ScanCountDownTimer ticking every 100 ms. Its public fields are how the timer
 * reaches the progress bar, the status text and the activity.
 */
package com.tl.wifi.activity;

import android.content.pm.PackageInfo;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import util.AppInfoUtils;

import com.tl.wifi.base.BaseApplication;
import com.tl.wifi.widget.lineprogress.LineProgress;
import com.trust.link.wifi.R;

import java.util.ArrayList;
import java.util.List;

public class ScanTask implements Runnable {

    public final LineProgress progressBar;

    public final TextView statusText;

    public final ActivityE activity;

    public ScanTask(final ActivityE activity, final LineProgress progressBar, final TextView statusText) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.statusText = statusText;
    }

    @Override
    public void run() {
        ActivityE.getLoadingLayout(activity).setVisibility(View.GONE);
        ActivityE.getScanLayout(activity).setVisibility(View.VISIBLE);


        ImageView scanImage = activity.findViewById(R.id.iv_dadada);
        // 7200 degrees over 20 seconds is 20 full turns, one per second, about the image's centre.
        // This runs longer than the 15 second timer.
        RotateAnimation anim = new RotateAnimation(0, 7200, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(20 * 1000);
        anim.setRepeatCount(0);
        // Keeps the image at its final rotation after the animation ends instead of snapping back.
        anim.setFillAfter(true);
        scanImage.startAnimation(anim);

        final List<String> packageNames = new ArrayList<>();
        List<PackageInfo> packages = AppInfoUtils.getUserApps(BaseApplication.getContext());
        for (int i = 0; i < packages.size(); i++) {
            packageNames.add(packages.get(i).packageName);
        }
        final int size = packageNames.size();

        // Passing the list's own size with minIndex 0 lets any package be picked on a tick.
        new ScanCountDownTimer(this, 1000 * 15, 100, size, 0, packageNames).start();
    }
}
