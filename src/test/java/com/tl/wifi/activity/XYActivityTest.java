/*
 * Starts XYActivity once for each agreement value and checks the title bar text and the URL the
 * web view last loaded.
 */
package com.tl.wifi.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.tl.wifi.widget.titlebar.CommonTitleBar;
import com.trust.link.wifi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each agreement value shows its title and loads its page.
 */
@RunWith(RobolectricTestRunner.class)
public class XYActivityTest {

    @Test
    public void showsTitleAndLoadsPageOfEachAgreement() {
        // Each row pairs a title with the page URL; row agreement - 1 belongs to agreement value
        // agreement.
        String[][] pages = {
                {"用户协议", "http://app.wifi-terms.example/User-agreement.html"},
                {"隐私协议", "http://app.wifi-terms.example/Privacy-clause.html"}};
        // Values 1 and 2 are the ones the splash dialog's links send.
        for (int agreement = 1; agreement <= 2; agreement++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), XYActivity.class)
                    .putExtra("agreement", agreement);
            XYActivity activity = Robolectric.buildActivity(XYActivity.class, intent).setup().get();
            CommonTitleBar titleBar = activity.findViewById(R.id.title_bar);
            WebView web = activity.findViewById(R.id.web);
            assertEquals(pages[agreement - 1][0], titleBar.getCenterTextView().getText().toString());
            // The shadow records the URL passed to loadUrl; a page is not actually fetched.
            assertEquals(pages[agreement - 1][1], shadowOf(web).getLastLoadedUrl());
        }
    }
}
