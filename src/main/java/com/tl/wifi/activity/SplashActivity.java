/*
 * Gates the app behind a one-time agreement. If the "xieyi" preference is set, it shows a loading
 * bar that fills over three seconds, then opens MainActivity. Otherwise it shows a dialog that
 * keys cannot dismiss: confirm stores the flag and starts the same loading timer, and cancel
 * closes the screen. Clickable spans in the dialog text open XYActivity with an "agreement" extra
 * of 1 or 2. Back is blocked both on the screen and in the dialog.
 */
package com.tl.wifi.activity;

import androidx.annotation.NonNull;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import util.DialogUtils;
import util.PrefsUtils;

import com.tl.wifi.base.BaseActivityNew;
import com.tl.wifi.widget.lineprogress.LineProgress;
import com.trust.link.wifi.R;

/**
 * 欢迎页面
 */
public class SplashActivity extends BaseActivityNew {

    private LineProgress progressBar;

    private TextView loadingText;

    private Dialog agreementDialog;

    /**
     * Grows by 1 per timer tick, about 100 ticks over 3000 ms at 30 ms. The bar gets the raw
     * value; the text clamps it at 100.
     */
    private double progress;

    /**
     * Kept so onDestroy can cancel it; otherwise onFinish could still open MainActivity after this
     * screen is gone.
     */
    private CountDownTimer progressTimer;

    @Override
    public void initData() {
        // The same "xieyi" key is written by the confirm button, so once the user agrees, later
        // launches skip the dialog.
        boolean agreed = PrefsUtils.getBoolean(this, "xieyi", false);
        if (agreed) {
            loadingText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            startProgressTimer();
        } else {
            showAgreementDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Still null if the dialog was shown and never confirmed, because only startProgressTimer
        // assigns it.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
    }

    @Override
    public void initView() {
        loadingText = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.progress_line);
        progressBar.setBgColor(Color.parseColor("#EDEDED"));
        progressBar.setProgressColors(Color.parseColor("#00BAAB"), Color.parseColor("#00BA77"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallowing back keeps the user from leaving during loading; only the timer's end or the
        // dialog's cancel closes this screen.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showAgreementDialog() {
        agreementDialog = DialogUtils.showDialog(this, R.layout.dialog_xy, 0.8f, 0f, Gravity.CENTER);
        TextView xyText = agreementDialog.findViewById(R.id.tv_xy);
        final TextView confirmText = agreementDialog.findViewById(R.id.tv_confirm);
        TextView cancelText = agreementDialog.findViewById(R.id.tv_cancel);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreementDialog.dismiss();
                finish();
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is saved before the timer starts, so agreement is remembered even if
                // the user leaves during loading.
                PrefsUtils.putBoolean(v.getContext(), "xieyi", true);
                agreementDialog.dismiss();
                loadingText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                startProgressTimer();
            }
        });
        // Returning true for every key, back included, means only the confirm or cancel buttons
        // can close the dialog.
        agreementDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        String agreementText = "您可通过阅读完整版《用户协议》和《隐私协议》了解详细信息。如您同意，请点击同意开始接受我们的服务。";
        SpannableStringBuilder agreementSpans = new SpannableStringBuilder(agreementText);
        // Offsets 9..15 and 16..22 cover the two bracketed titles in agreementText; editing the
        // text means recounting them.
        agreementSpans.setSpan(new UserAgreementSpan(), 9, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementSpans.setSpan(new PrivacySpan(), 16, 22, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps. The transparent
        // highlight on the next line hides the colour flash on press.
        xyText.setMovementMethod(LinkMovementMethod.getInstance());
        xyText.setHighlightColor(getResources().getColor(R.color.color_transparent));
        xyText.setText(agreementSpans);
    }

    /**
     * Opens XYActivity with agreement=1 and draws its text blue without an underline. The private
     * constructor limits creation to SplashActivity.
     */
    public class UserAgreementSpan extends ClickableSpan {

        private UserAgreementSpan() {
        }

        @Override
        public void onClick(@NonNull View widget) {
            Bundle bundle = new Bundle();
            bundle.putInt("agreement", 1);
            openActivity(XYActivity.class, bundle);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Same as UserAgreementSpan but sends agreement=2, which XYActivity maps to the privacy page.
     */
    public class PrivacySpan extends ClickableSpan {

        private PrivacySpan() {
        }

        @Override
        public void onClick(@NonNull View widget) {
            Bundle bundle = new Bundle();
            bundle.putInt("agreement", 2);
            openActivity(XYActivity.class, bundle);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Finishing after the start keeps back on MainActivity from returning to the splash.
     */
    private void jumpToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void startProgressTimer() {
        // 3000 ms at 30 ms per tick gives roughly 100 onTick calls, each adding 1 to progress.
        progressTimer = new CountDownTimer(1000 * 3, 30) {
            @Override
            public void onTick(long millisUntilFinished) {
                progress = progress + 1;
                progressBar.setProgress((float) (progress));
                int intProgress = (int) progress;
                // Clamps only the displayed percentage; the bar still receives the unclamped
                // value.
                if (intProgress >= 100) {
                    intProgress = 100;
                }
                loadingText.setText("加载中" + intProgress + "%...");
            }

            @Override
            public void onFinish() {
                jumpToMain();
            }
        };
        progressTimer.start();
    }
}
