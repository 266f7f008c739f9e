/*
 * Shows the about screen: links that open a web view activity for legal pages, a back control, and
 * a banner ad for devices not on the hardware white list. All wiring happens in onCreate. Each
 * link passes the page address and title as "URL" and "TITLE" extras and then finishes this
 * activity, so leaving the web view does not come back to the about screen.
 */
package com.gardevo.stone.countingsheep;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.gardevo.stone.mylibrary.AHardwareFingerprint;
import com.gardevo.stone.mylibrary.AToast;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends Activity
{
    Context m_context;
    AToast m_aToast;
    AHardwareFingerprint m_aHardwareFingerprint;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        m_context = this;
        m_aToast  = new AToast(this);

        // The user agreement link is hidden here, so its listener below only matters if the view
        // is made visible again.
        TextView m_tv = findViewById(R.id.tv_user_agreement);
        m_tv.setVisibility( View.GONE);
        if (m_tv != null)
        {
            m_tv.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Intent new_Activity= new Intent(AboutActivity.this, WebViewActivity.class);
                    new_Activity.putExtra("URL","https://service-host.example/user_agreement/spacechat_user_agreement_tw.html");
                    new_Activity.putExtra("TITLE", "User Agreement");
                    // SINGLE_TOP reuses a web view activity already at the top of the task instead
                    // of stacking a second one.
                    new_Activity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(new_Activity);
                    // Finishing removes the about screen from the back stack, so Back from the web
                    // view returns to whatever opened this screen.
                    finish();
                }
            });
        }

        TextView m_tvPrivacyPolicy = findViewById(R.id.tvPrivacyPolicy);
        if (m_tvPrivacyPolicy != null)
        {
            m_tvPrivacyPolicy.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Intent new_Activity= new Intent(AboutActivity.this, WebViewActivity.class );
                    new_Activity.putExtra("URL","https://developer-site.example/privacy_policy/counting_sheep_policy.htm");
                    new_Activity.putExtra("TITLE", "Privacy Policy");
                    new_Activity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(new_Activity);
                    finish();
                }
            });
        }

        // The "<<" label turns this view into a back control; a tap only closes the activity.
        TextView m_tvUpStep = findViewById(R.id.tvUpStep);
        if (m_tvUpStep != null)
        {
            m_tvUpStep.setText("<<");
            m_tvUpStep.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    finish();
                }
            });
        }
        m_aHardwareFingerprint = new AHardwareFingerprint(m_context);

        // The banner loads only when the fingerprint check fails, that is, for devices not on the
        // white list; white-listed devices keep the ad view in its layout visibility.
        if( !m_aHardwareFingerprint.check_white_list() )
        {
            // Registering the test device id makes requests from that one device receive test ads;
            // it is set before loadAd so the request below uses it.
            List<String> testDeviceIds = new ArrayList<>();
            testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);

            AdView m_adView = findViewById(R.id.adView);
            m_adView.setVisibility( View.VISIBLE );
            AdRequest adRequest = new AdRequest.Builder().build();
            m_adView.loadAd(adRequest);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
}
