/*
 * A FrameLayout with one white 18sp TextView centred in it. Callers set the title through
 * getCenterTextView.
 */
package com.tl.wifi.widget.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Title bar holding a centred title text.
 */
public class CommonTitleBar extends FrameLayout {

    private final TextView centerTextView;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerTextView = new TextView(context);
        centerTextView.setTextColor(Color.WHITE);
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addView(centerTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * XYActivityTest reads the agreement title through this view.
     */
    public TextView getCenterTextView() {
        return centerTextView;
    }
}
