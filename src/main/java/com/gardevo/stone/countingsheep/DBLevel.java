/*
 * Stores levels in a SQLite table where each row has an id, a target count, a status string and a
 * level number. The constructor takes the shared connection from DBHelperLevel and creates the
 * table if needed, so every method can assume it exists. init_level_data fills 100 levels,
 * get_list and get_item turn rows into LevelItem objects through result_to_Item, and update_status
 * records progress.
 */
package com.gardevo.stone.countingsheep;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Random;

public class DBLevel
{
    final String m_strLevelTable = "LevelList";
    final static String DBName = "countingsheep.db";

    private SQLiteDatabase m_sqLiteDatabase;
    Context m_context;

    public DBLevel( Context context )
    {
        m_context = context;

        m_sqLiteDatabase = DBHelperLevel.getDatabase(context, m_strLevelTable);

        create_table();
    }

    public boolean drop_database()
    {
        return m_context.deleteDatabase( DBName );
    }

    /**
     * This closes the shared connection used by every DBLevel; a new DBLevel reopens it through
     * getDatabase, but instances created earlier keep the closed one.
     */
    public void Close()
    {
        m_sqLiteDatabase.close();
    }

    public int DeleteRecordByID(long uid, String strTable)
    {
        // The id is joined into the WHERE text; the result is the number of rows deleted.
        String where = "id =" + uid;
        return m_sqLiteDatabase.delete(strTable, where, null);
    }

    public boolean update_status( long uid, String status)
    {
        boolean bResult=false;

        // A negative id is skipped and reports false; true means at least one row changed, so an
        // unknown id also gives false.
        if( uid >=0 )
        {
            ContentValues cv = new ContentValues();

            cv.put("status", status);

            String where = "id =" + uid;
            long result = m_sqLiteDatabase.update(m_strLevelTable, cv, where, null);

            if( result > 0 )
                bResult=true;
        }

        return bResult;
    }

    /**
     * Columns are read by position and rely on SELECT * returning id, count_target, status and
     * level_num in table order.
     */
    public LevelItem result_to_Item( Cursor cursor )
    {
        LevelItem m_item = new LevelItem();
        m_item.setM_uid(cursor.getLong(0));
        m_item.setM_count_target(cursor.getInt(1));
        m_item.setM_str_status(cursor.getString(2));
        m_item.setM_nlevel(cursor.getInt(3));

        return m_item;
    }
    public LevelItem get_item(long uid)
    {
        String SQL;
        Cursor cursor;
        LevelItem m_item = null;

        SQL = "SELECT * FROM " + m_strLevelTable + " WHERE id =" + uid;
        cursor = m_sqLiteDatabase.rawQuery(SQL, null);

        // id is the primary key, so at most one row matches; with no match the method returns
        // null.
        while (cursor.moveToNext())
        {
            m_item = result_to_Item(cursor);
        }

        cursor.close();

        return m_item;
    }

    public LevelItemList get_list()
    {
        LevelItemList m_list = new LevelItemList();
        String SQLquery;
        Cursor cursor;

        // There is no ORDER BY, so items come in the order SQLite returns rows, and the level list
        // numbers rows by that position.
        SQLquery = "SELECT * FROM " + m_strLevelTable;
        cursor = m_sqLiteDatabase.rawQuery(SQLquery, null);

        while (cursor.moveToNext())
        {
            m_list.AddRecord( result_to_Item(cursor) );
        }

        cursor.close();

        return m_list;
    }

    public String query_status(String strTable, long uid)
    {
        String SQLquery;
        String strStatus=null;
        Cursor cursor;

        SQLquery = "SELECT * FROM " + strTable + " WHERE id =" + uid;
        cursor = m_sqLiteDatabase.rawQuery(SQLquery, null);

        // Column 2 is status; null is returned when no row has that id.
        if (cursor.moveToNext())
            strStatus = cursor.getString(2);

        cursor.close();

        return strStatus;
    }

    public int query_count(String strTable)
    {
        String SQLquery;
        int iCount = 0;
        Cursor cursor;

        SQLquery = "SELECT COUNT(*) FROM " + strTable;
        cursor = m_sqLiteDatabase.rawQuery(SQLquery, null);

        if (cursor.moveToNext())
            iCount = cursor.getInt(0);

        cursor.close();

        return iCount;
    }

    /**
     * Each target is 500 to 999, since nextInt(500) yields 0 to 499; level 1 starts as "unstar"
     * and levels 2 to 100 as "lock". Every call appends another 100 rows without checking for
     * existing ones.
     */
    public void init_level_data()
    {
        Random rand = new Random();
        int random = 0;

        for( int i=0;i<100;i++)
        {
            random = 500 + rand.nextInt(500);
            if(i==0)
                add_record( random, "unstar", i+1 );
            else
                add_record( random, "lock", i+1 );
        }
    }

    public void create_table()
    {
        // IF NOT EXISTS lets each construction run this without touching an existing table or its
        // rows.
        String strSQL = "CREATE TABLE IF NOT EXISTS " + m_strLevelTable + "( id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "count_target  INTEGER," +
                "status VARCHAR(250),"+
                "level_num  INTEGER" +
                ");";
        m_sqLiteDatabase.execSQL(strSQL);
    }

    public long add_record(int count_target, String status, int level_num)
    {
        ContentValues contentValues = new ContentValues();
        contentValues.put("count_target", count_target);
        contentValues.put("status", status);
        contentValues.put("level_num", level_num);

        // insert returns the new row id, or -1 if the row could not be inserted.
        return m_sqLiteDatabase.insert(m_strLevelTable, null, contentValues);
    }

}
