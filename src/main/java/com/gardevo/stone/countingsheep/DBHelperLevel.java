/*
 * Opens the level database and keeps one shared connection in a static field, reopening it only
 * when it is absent or closed. onCreate creates nothing, so the caller makes the table, and an
 * upgrade drops the level table named by the caller that opened the connection.
 */
package com.gardevo.stone.countingsheep;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelperLevel extends SQLiteOpenHelper
{
    private static final int DBVersion = 3;
    private static final String DBName = "countingsheep.db";
    private static SQLiteDatabase database;
    Context m_context;
    String m_strLevelTable;

    public DBHelperLevel(Context context, String name,
                         SQLiteDatabase.CursorFactory factory,
                         int version, String strLevelTable)
    {
        super(context, name, null, version);
        m_context = context;
        m_strLevelTable = strLevelTable;
    }

    public boolean DropDataBase()
    {
        return m_context.deleteDatabase( DBName );
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // After a version change the level table and all its progress are deleted; since onCreate
        // is empty, the table returns only when the caller creates it again, with no rows.
        db.execSQL("DROP TABLE IF EXISTS " + m_strLevelTable);
        onCreate(db);
    }

    public static SQLiteDatabase getDatabase(Context context, String strLevelTable)
    {
        // Later calls get the cached connection whatever table name they pass.
        if (database == null || !database.isOpen()) {
            database = new DBHelperLevel(context, DBName,
                    null, DBVersion, strLevelTable).getWritableDatabase();
        }

        return database;
    }

}
