/*
 * Robolectric tests of the About screen. The first test taps the privacy entry, checks that it
 * starts WebViewActivity and finishes About, then opens that same intent to check the page and
 * title it carries. The second test checks the banner and the "<<" back control.
 */
package com.gardevo.stone.countingsheep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest
{
    @Test
    public void privacyEntryOpensThePolicyPageAndFinishesAbout()
    {
        // setup() runs create, start and resume, so the views exist and take clicks.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.tvPrivacyPolicy).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(about.isFinishing());

        // Opening the captured intent passes About's URL and TITLE extras through unchanged, so
        // the two checks below test what About put into them.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView view = web.findViewById(R.id.webView);
        assertEquals("https://developer-site.example/privacy_policy/counting_sheep_policy.htm", shadowOf(view).getLastLoadedUrl());
        assertEquals("Privacy Policy", web.getTitle().toString());
    }

    @Test
    public void showsTheBannerAndBackControlFinishes()
    {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(View.VISIBLE, about.findViewById(R.id.adView).getVisibility());

        // The back control is a TextView showing "<<", and clicking it must finish the screen.
        TextView back = about.findViewById(R.id.tvUpStep);
        assertEquals("<<", back.getText().toString());
        back.performClick();
        assertTrue(about.isFinishing());
    }
}
