package com.gardevo.stone.countingsheep;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of levels. The first run seeds the level table; every resume shows the statuses as
 * they are stored now.
 */
public class LevelListActivity extends Activity
{
    DBLevel m_db;
    RecyclerView m_recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_list);

        m_db = new DBLevel(this);
        // init_level_data appends 100 rows on each call, so it runs only on an empty table.
        if( m_db.query_count(m_db.m_strLevelTable) == 0 )
            m_db.init_level_data();

        m_recyclerView = findViewById(R.id.recyclerView);
        m_recyclerView.setLayoutManager(new LinearLayoutManager(this));

        Button m_btnAbout = findViewById(R.id.btnAbout);
        m_btnAbout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                startActivity(new Intent(LevelListActivity.this, AboutActivity.class));
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        m_recyclerView.setAdapter(new CustomAdapterLevel(this, m_db.get_list()));
    }
}
