/*
 * Runs one level of a game in which a row of five sheep buttons acts as a circular queue, and the
 * player presses Skip for a grey front sheep or Hit for a white one. onCreate reads the level uid
 * and target count from the intent and wires the buttons; onResume reloads preferences and
 * restarts the count at zero; onPause disables input. Each correct press animates the front sheep,
 * recycles it to the back with a random colour and raises the count. Reaching the target stars the
 * level in the database, submits the score and shows a success dialog whose OK closes the
 * activity.
 */
package com.gardevo.stone.countingsheep;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.gardevo.stone.mylibrary.AHardwareFingerprint;
import com.gardevo.stone.mylibrary.APrefPurchase;
import com.gardevo.stone.mylibrary.ASound;
import com.gardevo.stone.mylibrary.AToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class CountingSheepActivity extends AppCompatActivity
{
    private Context m_context;
    TapMeClient m_tapMeClient;
    AToast m_aToast;
    int m_uid;
    int m_next_uid;
    int m_count_target;

    /**
     * This sizes mBtnsTapMe and bounds both queue indices; onCreate fills exactly five slots, so a
     * different value needs matching buttons in the layout.
     */
    int m_nMaxButtons=5;
    LinearLayout m_layoutQueue;
    Button mBtnSkip;
    Button mBtnHit;
    ImageButton mBtnsTapMe[] = new ImageButton[m_nMaxButtons];

    private Menu menu;
    private int numCount;
    private TextView mtvCount;
    private Handler mHandlerTime;
    boolean bRestart=false;

    AppPref m_appPref;
    String m_strRegion;
    int m_count_current;
    DBLevel m_db;

    APrefPurchase m_aPrefPurchase;
    String m_strTableName="counting_sheep_leaderboard";
    boolean m_bWhite=false;
    boolean m_bdebug=false;
    ASound m_aSound;
    String m_url="https://service-host.example/tapme_leaderboard_all.php";

    public CountingSheepActivity()
    {
        mHandlerTime = new Handler();
    }

    /**
     * m_nIndexQueue is the sheep recycled when an animation ends, and m_nIndexQueueCurrent is the
     * front sheep the next press is checked against; both advance once per correct press and wrap
     * from 4 back to 0, so they stay in step.
     */
    int m_nIndexQueue=0;
    int m_nIndexQueueCurrent=0;
    /**
     * check_color is "grey" for Skip and "white" for Hit; a press that does not match the front
     * sheep's tag does nothing, with no penalty and no change to the count.
     */
    void CheckSkipHit( String check_color)
    {
        String strColor = mBtnsTapMe[m_nIndexQueueCurrent].getTag().toString();
        if( strColor == check_color )
        {
            Animation m_animation;
            m_animation = AnimationUtils.loadAnimation(m_context, R.anim.anim_translate);
            m_animation.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {

                }
                @Override
                public void onAnimationEnd(Animation animation)
                {
                    // This runs only after the slide finishes; removing and re-adding the view
                    // puts it at the end of the row, behind the sheep still waiting.
                    m_layoutQueue.removeView(mBtnsTapMe[m_nIndexQueue]);

                    Random rand = new Random();
                    // nextInt(2) yields 0 or 1, so each recycled sheep is grey or white with equal
                    // chance, and its tag is set together with its picture so checks match what is
                    // shown.
                    int index = rand.nextInt(2);

                    if( index == 0 )
                    {
                        mBtnsTapMe[m_nIndexQueue].setTag("grey");
                        mBtnsTapMe[m_nIndexQueue].setBackgroundResource(R.drawable.sheep_black);
                    }
                    else
                    if( index == 1 )
                    {
                        mBtnsTapMe[m_nIndexQueue].setTag("white");
                        mBtnsTapMe[m_nIndexQueue].setBackgroundResource(R.drawable.sheep_white);
                    }

                    m_layoutQueue.addView(mBtnsTapMe[m_nIndexQueue]);
                    m_nIndexQueue++;
                    if( m_nIndexQueue >= m_nMaxButtons )
                        m_nIndexQueue = 0;
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            // The count and label change at once, before the animation ends; with a target of 600
            // the label goes from "599/600" to "600/600" on the winning press.
            numCount++;
            mtvCount.setText(Integer.toString(numCount) + "/" + m_count_target );
            mBtnsTapMe[m_nIndexQueueCurrent].startAnimation(m_animation);

            // Advancing the front index now means the next press is checked against the following
            // sheep even while this one is still sliding away.
            m_nIndexQueueCurrent++;
            if (m_nIndexQueueCurrent >= m_nMaxButtons)
                m_nIndexQueueCurrent = 0;

            // Input is disabled first so no further press can raise the count. A level whose
            // status is "unstar" or "lock" becomes "star" and its level number is sent as the
            // score with nickname and country; an already starred level sends nothing but still
            // shows the dialog.
            if( numCount >= m_count_target )
            {
                pause_game();
                m_db = new DBLevel(m_context);
                LevelItem m_item = m_db.get_item(m_uid);

                String strStatus = m_item.getM_str_status();
                String strLevel = String.valueOf(m_db.get_item(m_uid).getM_nlevel());
                if( strStatus.compareTo("unstar")==0 )
                {
                    m_db.update_status(m_uid, "star");
                    m_tapMeClient.WriteScoreCheckName( m_aPrefPurchase.getM_strNickName(), strLevel, m_strRegion,null);
                }
                else
                if( strStatus.compareTo("lock")==0 )
                {
                    m_db.update_status(m_uid, "star");
                    m_tapMeClient.WriteScoreCheckName(m_aPrefPurchase.getM_strNickName(), strLevel, m_strRegion,null);
                }
                normalDialogEvent(0);
            }
        }
    }
    /**
     * The lullaby starts with the dialog and is stopped by OK, which also finishes the activity.
     */
    private void normalDialogEvent(final int nLevel )
    {
        m_aSound.play(R.raw.lullaby);
        //使用builder物件
        AlertDialog.Builder builder = new AlertDialog.Builder(CountingSheepActivity.this);
        builder.setTitle(R.string.success)//設定主題
                .setMessage(R.string.next_level)//設定內容
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        m_aSound.stop();
                        finish();
                    }
                });

        //使用create()來產生dialog匡
        AlertDialog dialog = builder.create();
        //點選對話方塊以外的地方不會關閉對話方塊
        dialog.setCanceledOnTouchOutside(false);
        //呼叫Dialog
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_button_skip_or_hit);

        m_context = this;

        m_aToast = new AToast(this);
        m_aToast.m_bDebugMode = false;

        m_appPref = new AppPref(m_context, BuildConfig.APP_NAME +"_pref");
        m_appPref.LoadPref();

        Intent intent = getIntent();
        // Extras are read as long and narrowed to int; a missing extra gives 0, and a target of 0
        // ends the level on the first correct press because 1 >= 0.
        m_uid = (int) intent.getLongExtra("uid", 0);
        m_next_uid = (int) intent.getLongExtra("next_uid", 0);
        m_count_target = (int) intent.getLongExtra("count_target", 0);

        m_aSound = new ASound(m_context);

        Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AHardwareFingerprint aHardwareFingerprint = new AHardwareFingerprint(m_context);
        // The white-list result is kept in m_bWhite and decides below whether the banner ad loads.
        m_bWhite = aHardwareFingerprint.check_white_list();

        numCount = 0;
        mtvCount = findViewById(R.id.tvCount);
        mtvCount.setText(Integer.toString(numCount) + "/" + m_count_target );

        mBtnsTapMe[0]=findViewById(R.id.btn1);
        mBtnsTapMe[1]=findViewById(R.id.btn2);
        mBtnsTapMe[2]=findViewById(R.id.btn3);
        mBtnsTapMe[3]=findViewById(R.id.btn4);
        mBtnsTapMe[4]=findViewById(R.id.btn5);


        m_layoutQueue=findViewById(R.id.layoutQueue);

        // Skip answers a grey sheep and Hit a white one; both go through CheckSkipHit.
        mBtnSkip = findViewById(R.id.btnSkip);
        mBtnSkip.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                CheckSkipHit("grey");
            }
        });

        mBtnHit = findViewById(R.id.btnHit);
        mBtnHit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                CheckSkipHit("white");
            }
        });

        // The region is the country of the device's default locale, for example "TW", and is sent
        // with each submitted score.
        m_strRegion = Locale.getDefault().getCountry();

        m_aPrefPurchase = new APrefPurchase( m_context, BuildConfig.APP_NAME );
        m_aPrefPurchase.LoadPrefPurchase();

        m_tapMeClient = new TapMeClient(m_context, m_url, m_strTableName, m_strTableName);

        // Every sheep is tagged grey here, so the first five correct presses are all Skip; only
        // recycled sheep get random colours.
        ButtonInit();

        // The banner loads only on devices that are neither white-listed nor in m_bdebug mode.
        if( !m_bWhite && !m_bdebug )
        {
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
    public boolean onSupportNavigateUp()
    {
        // Up in the toolbar behaves like Back; returning true marks the navigation as handled.
        onBackPressed();
        return true;
    }

    /**
     * Only the input state and the count are reset; the queue indices and sheep colours keep their
     * current state.
     */
    void start_game()
    {
        RestoreSkipOrHitButton(true);
        numCount = 0;
        mtvCount.setText(Integer.toString(numCount) + "/" + m_count_target );
    }

    void pause_game()
    {
        RestoreSkipOrHitButton(false);
    }

    void ButtonInit()
    {
        for(int i=0;i<m_nMaxButtons;i++ )
        {
            mBtnsTapMe[i].setTag("grey");
        }
    }

    void RestoreSkipOrHitButton(boolean b)
    {
        if( b )
        {
            mBtnHit.setEnabled(true);
            mBtnSkip.setEnabled(true);
        }
        else
        {
            mBtnHit.setEnabled(false);
            mBtnSkip.setEnabled(false);
        }
    }

    @Override
    protected void onResume()
    {
        // Preferences are reloaded on every resume so changes from other screens apply; the
        // disable is followed at once by start_game, which re-enables input and sets the count
        // back to zero, so leaving and returning restarts the level's progress.
        m_aPrefPurchase.LoadPrefPurchase();
        m_appPref.LoadPref();
        RestoreSkipOrHitButton(false);

        start_game();

        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Input stays disabled while paused; the round restarts from zero when onResume runs.
        pause_game();
    }


}
