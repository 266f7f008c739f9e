/*
 * Robolectric test of the launch path. It resolves the manifest's launcher activity, checks that
 * it is GetStartedActivity, and checks the privacy link it shows. It then checks that Get Started
 * opens the level list and finishes itself.
 */
package com.gardevo.stone.countingsheep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GetStartedActivityTest
{
    @Test
    public void launcherShowsGetStartedWhichOpensTheLevelListAndFinishes()
    {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the activity declared as MAIN/LAUNCHER, which is the
        // one Android would open first.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(GetStartedActivity.class.getName(), launch.getComponent().getClassName());
        GetStartedActivity activity = Robolectric.buildActivity(GetStartedActivity.class, launch).setup().get();

        TextView privacy = activity.findViewById(R.id.tvPrivacyPolicy);
        // The privacy text must carry a clickable URLSpan; getSpans collects every link across the
        // whole text, and the first link's target is checked.
        URLSpan[] links = ((Spanned) privacy.getText()).getSpans(0, privacy.length(), URLSpan.class);
        assertEquals("https://developer-site.example/privacy_policy/counting_sheep_policy.htm", links[0].getURL());

        Button button = activity.findViewById(R.id.btnGetStarted);
        assertTrue(button.isShown());
        button.performClick();
        assertEquals(LevelListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Finishing keeps the start screen out of the back stack once the level list is open.
        assertTrue(activity.isFinishing());
    }
}
