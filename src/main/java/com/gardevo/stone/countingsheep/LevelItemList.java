package com.gardevo.stone.countingsheep;

import java.util.ArrayList;

/**
 * The levels in the order they were read from the level table.
 */
public class LevelItemList
{
    private ArrayList<LevelItem> m_list = new ArrayList<>();

    public void AddRecord(LevelItem item)
    {
        m_list.add(item);
    }

    public LevelItem get_item(int position)
    {
        return m_list.get(position);
    }

    public int get_size()
    {
        return m_list.size();
    }
}
