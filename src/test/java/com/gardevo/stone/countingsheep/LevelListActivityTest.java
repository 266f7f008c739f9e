/*
 * Robolectric tests of the level list and its DBLevel store: seeding on first launch only, the
 * extras a row tap puts in the game intent, the status icons redrawn on resume, and store lookups
 * by row id. row() is shared with CountingSheepActivityTest for tapping a level row.
 */
package com.gardevo.stone.countingsheep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LevelListActivityTest
{
    @After
    public void closeLevelStore()
    {
        // Runs after each test and closes the level database through a new DBLevel on the
        // application context.
        new DBLevel(RuntimeEnvironment.getApplication()).Close();
    }

    /**
     * Scrolling and then idling the main looper lets RecyclerView lay out and bind the row; a
     * position that was never laid out, such as 99, has no view holder, and itemView would throw
     * on null.
     */
    static View row(LevelListActivity activity, int position)
    {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void firstLaunchSeedsHundredLevelsAndLaterLaunchesAddNone()
    {
        // On an empty table, setup seeds 100 levels: level 1 is "unstar" and the other 99 are
        // "lock".
        LevelListActivity activity = Robolectric.buildActivity(LevelListActivity.class).setup().get();
        LevelItemList levels = activity.m_db.get_list();
        assertEquals(100, levels.get_size());
        assertEquals("unstar", levels.get_item(0).getM_str_status());
        for (int i = 1; i < 100; i++)
            assertEquals("lock", levels.get_item(i).getM_str_status());

        // A second list opened on the same database finds 100 rows and so seeds nothing; the count
        // stays 100, not 200.
        Robolectric.buildActivity(LevelListActivity.class).setup();
        assertEquals(100, activity.m_db.query_count("LevelList"));
    }

    @Test
    public void rowTapStartsItsLevelWithLongExtras()
    {
        LevelListActivity activity = Robolectric.buildActivity(LevelListActivity.class).setup().get();
        LevelItemList levels = activity.m_db.get_list();

        row(activity, 4).performClick();
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(CountingSheepActivity.class.getName(), game.getComponent().getClassName());
        // getLongExtra returns the -1 default when an extra was put as an int, so these checks
        // also prove that uid, count_target and next_uid are sent as longs.
        assertEquals(levels.get_item(4).getM_uid(), game.getLongExtra("uid", -1));
        assertEquals(levels.get_item(4).getM_count_target(), game.getLongExtra("count_target", -1));
        assertEquals(levels.get_item(5).getM_uid(), game.getLongExtra("next_uid", -1));

        row(activity, 99).performClick();
        // The last row, index 99, has no following level, so next_uid is 0.
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getLongExtra("next_uid", -1));

        activity.findViewById(R.id.btnAbout).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void starredLevelShowsTheStarWhenTheListShowsAgain()
    {
        ActivityController<LevelListActivity> controller = Robolectric.buildActivity(LevelListActivity.class).setup();
        LevelListActivity activity = controller.get();
        ImageView status = row(activity, 0).findViewById(R.id.img_status);
        assertEquals(R.drawable.unstar, shadowOf(status.getDrawable()).getCreatedFromResId());

        // Changing the status straight in the store and then pausing and resuming works because
        // onResume builds a new adapter from get_list. Row 0 then shows the star, and row 1 still
        // shows the lock.
        activity.m_db.update_status(activity.m_db.get_list().get_item(0).getM_uid(), "star");
        controller.pause().resume();
        status = row(activity, 0).findViewById(R.id.img_status);
        assertEquals(R.drawable.star, shadowOf(status.getDrawable()).getCreatedFromResId());
        status = row(activity, 1).findViewById(R.id.img_status);
        assertEquals(R.drawable.lock, shadowOf(status.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void levelStoreUpdatesOnlyKnownRowsAndFindsNoUnknownId()
    {
        DBLevel db = new DBLevel(RuntimeEnvironment.getApplication());
        // This is the only row in the table, so uid + 1 names no row. Updates to an unknown id
        // return false, and lookups return null.
        long uid = db.add_record(3, "lock", 1);
        assertFalse(db.update_status(-1, "star"));
        assertFalse(db.update_status(uid + 1, "star"));
        assertNull(db.get_item(uid + 1));
        assertTrue(db.update_status(uid, "star"));
        assertEquals("star", db.get_item(uid).getM_str_status());
        assertEquals("star", db.query_status(db.m_strLevelTable, uid));
        assertNull(db.query_status(db.m_strLevelTable, uid + 1));
        // Updating the status leaves the row's other columns as they were, so the target is still
        // 3.
        assertEquals(3, db.get_item(uid).getM_count_target());
    }
}
