/*
 * Shows the welcome screen: its button opens the level list and finishes this activity, so Back
 * from the level list does not return here. The privacy policy text is made tappable so links
 * inside it open.
 */
package com.gardevo.stone.countingsheep;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gardevo.stone.mylibrary.AToast;

public class GetStartedActivity extends Activity
{
    Context m_context;
    AToast m_aToast;
    Handler m_handler;

    Button m_btnGetStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getstarted);

        m_context = this;
        m_handler = new Handler(Looper.getMainLooper());
        m_aToast = new AToast(m_context);

        m_btnGetStarted = findViewById(R.id.btnGetStarted);
        if (m_btnGetStarted != null)
        {
            m_btnGetStarted.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // SINGLE_TOP reuses the level list if it is already at the top of the task.
                    Intent new_Activity = new Intent(GetStartedActivity.this, LevelListActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(new_Activity);
                    finish();
                }
            });
        }


        TextView m_tv = findViewById(R.id.tvPrivacyPolicy);
        if (m_tv != null)
        {
            // Without LinkMovementMethod, links in the text would be drawn but would not respond
            // to taps.
            m_tv.setMovementMethod(LinkMovementMethod.getInstance());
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
