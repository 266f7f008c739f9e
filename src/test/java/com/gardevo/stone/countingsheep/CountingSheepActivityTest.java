/*
 * Robolectric tests of the game screen. play() opens a level the way a player does: it builds the
 * level list, taps a row and replays the intent that was captured. Before setup runs, play points
 * the game's m_url at a local LeaderboardServer, so a finished level's POST lands in m_received.
 * Each test first seeds its own rows through DBLevel; tearDown stops the server and closes the
 * database. A last test checks that AppPref saves and reloads its flags.
 */
package com.gardevo.stone.countingsheep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import leaderboard.LeaderboardServer;

@RunWith(RobolectricTestRunner.class)
public class CountingSheepActivityTest
{
    Context m_context = RuntimeEnvironment.getApplication();
    LeaderboardServer m_server;
    DBLevel m_db;

    @Before
    public void setUp() throws Exception
    {
        // Port 0 lets the system pick a free port, which getPort then reports.
        m_server = new LeaderboardServer(0);
        m_db = new DBLevel(m_context);
    }

    @After
    public void tearDown()
    {
        m_server.stop();
        m_db.Close();
    }

    /** Opens the level at this row as the level list does, with the game pointed at the stand-in server. */
    CountingSheepActivity play(int row)
    {
        LevelListActivity list = Robolectric.buildActivity(LevelListActivity.class).setup().get();
        LevelListActivityTest.row(list, row).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        ActivityController<CountingSheepActivity> controller = Robolectric.buildActivity(CountingSheepActivity.class, intent);
        // m_url is set on the not-yet-created activity that controller.get() returns, before
        // setup() runs onCreate, so any send goes to the local server.
        controller.get().m_url = "http://127.0.0.1:" + m_server.getPort() + "/tapme_leaderboard_all.php";
        return controller.setup().get();
    }

    static String count(CountingSheepActivity game)
    {
        return ((TextView) game.findViewById(R.id.tvCount)).getText().toString();
    }

    @Test
    public void onlyPressesMatchingTheHeadSheepCount()
    {
        // Because this row makes the table non-empty, the level list skips its 100-row seeding,
        // and row 0 is this level with target 4.
        m_db.add_record(4, "unstar", 1);
        CountingSheepActivity game = play(0);
        LinearLayout queue = game.findViewById(R.id.layoutQueue);
        assertEquals("0/4", count(game));

        // On the first sheep in the queue, Hit does not count, while Skip does.
        game.findViewById(R.id.btnHit).performClick();
        assertEquals("0/4", count(game));
        assertSame(game.findViewById(R.id.btn1), queue.getChildAt(0));

        game.findViewById(R.id.btnSkip).performClick();
        assertEquals("1/4", count(game));
        // After the first count, btn2 is expected to lead the queue; tagging it "white" makes Skip
        // miss and Hit count, which brings the count to 2/4.
        game.findViewById(R.id.btn2).setTag("white");
        game.findViewById(R.id.btnSkip).performClick();
        assertEquals("1/4", count(game));
        game.findViewById(R.id.btnHit).performClick();
        assertEquals("2/4", count(game));

        // After a second of main-looper time, btn3 leads the queue, btn2 sits at index 4 (the
        // tail) and Skip accepts presses again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(game.findViewById(R.id.btn3), queue.getChildAt(0));
        assertSame(game.findViewById(R.id.btn2), queue.getChildAt(4));
        assertTrue(game.findViewById(R.id.btnSkip).isEnabled());
    }

    @Test
    public void reachingTheTargetStarsTheLevelAndSendsItOnce() throws Exception
    {
        // The nickname saved here is expected back as the form's "name" field.
        m_context.getSharedPreferences("COUNTINGSHEEP", Context.MODE_PRIVATE).edit().putString("NickName", "Shepherd").commit();
        long starred = m_db.add_record(2, "star", 1);
        long locked = m_db.add_record(2, "lock", 2);

        // Replaying the already starred level up to its target leaves it "star"; the null poll
        // below shows it sent nothing. Its dialog is closed so the next game can start.
        CountingSheepActivity replay = play(0);
        replay.findViewById(R.id.btnSkip).performClick();
        replay.findViewById(R.id.btnSkip).performClick();
        assertEquals("star", m_db.get_item(starred).getM_str_status());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Row 1 is the locked level 2. Tapping its row still starts it, and two counted presses
        // reach its target of 2.
        CountingSheepActivity game = play(1);
        game.findViewById(R.id.btnSkip).performClick();
        game.findViewById(R.id.btnSkip).performClick();
        assertEquals("2/2", count(game));
        assertFalse(game.findViewById(R.id.btnSkip).isEnabled());
        assertFalse(game.findViewById(R.id.btnHit).isEnabled());
        assertEquals("star", m_db.get_item(locked).getM_str_status());

        // The POST runs on TapMeClient's own thread, so the test waits up to 10 s. The score sent
        // is the target 2, and the region is the default locale's country.
        Map<String, String> sent = m_server.m_received.poll(10, TimeUnit.SECONDS);
        assertEquals("Shepherd", sent.get("name"));
        assertEquals("2", sent.get("score"));
        assertEquals(Locale.getDefault().getCountry(), sent.get("region"));
        assertNull("the starred level was sent too", m_server.m_received.poll(1, TimeUnit.SECONDS));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(m_context.getString(R.string.success), shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the OK button posts, after which the game is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void appPrefReadsFalseOnFirstRunAndKeepsWhatItSaved()
    {
        // Robolectric starts each test with empty app preferences, so both flags read false the
        // first time.
        AppPref pref = new AppPref(m_context, "countingsheep_pref");
        pref.LoadPref();
        assertFalse(pref.isM_bLockStop());
        assertFalse(pref.isM_bOfflineMode());

        pref.setM_bLockStop(true);
        pref.SavePref();
        // A second instance reading the same file shows that SavePref persisted lock-stop, while
        // offline mode keeps its default of false.
        AppPref loaded = new AppPref(m_context, "countingsheep_pref");
        loaded.LoadPref();
        assertTrue(loaded.isM_bLockStop());
        assertFalse(loaded.isM_bOfflineMode());
    }
}
