/*
 * Binds the level list to rows showing a level number and a status icon, and starts the game
 * activity for a tapped row. ViewHolder only carries views looked up once in onCreateViewHolder;
 * onBindViewHolder reads the level at the row's position and passes its uid, target count and the
 * next row's uid as extras.
 */
package com.gardevo.stone.countingsheep;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class CustomAdapterLevel extends RecyclerView.Adapter<CustomAdapterLevel.ViewHolder>
{
    private Context m_context;
    private LevelItemList m_list = null;

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public ImageButton m_btnVibrationItem;
        public TextView m_tvTitle;
        public ImageView m_img_status;

        public ViewHolder(View v)
        {
            super(v);
        }
    }

    public CustomAdapterLevel(Context context, LevelItemList list)
    {
        m_context = context;
        m_list = list;
    }

    @Override
    public CustomAdapterLevel.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_level, parent, false);
        ViewHolder vh = new ViewHolder(v);
        vh.m_tvTitle = v.findViewById(R.id.tvTitle);
        vh.m_img_status = v.findViewById(R.id.img_status);

        return vh;
    }

    @Override
    public void onBindViewHolder(CustomAdapterLevel.ViewHolder holder, final int position)
    {
        // The label is the row position plus one, not the stored level number; position 0 shows
        // "1".
        String strLevel = Long.toString(position + 1);
        holder.m_tvTitle.setText(strLevel);

        // Status strings are compared exactly; "lock", "star" and "unstar" each select their own
        // drawable.
        if( m_list.get_item(position).getM_str_status().compareTo("lock")==0)
            holder.m_img_status.setImageResource(R.drawable.lock);

        if (m_list.get_item(position).getM_str_status().compareTo("star")==0)
            holder.m_img_status.setImageResource(R.drawable.star);

        if (m_list.get_item(position).getM_str_status().compareTo("unstar")==0)
            holder.m_img_status.setImageResource(R.drawable.unstar);

        // A tap opens the level whatever its status; the game reads these extras as long.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                LevelItem m_item = m_list.get_item(position);
                Intent new_Activity = new Intent(m_context, CountingSheepActivity.class);
                new_Activity.putExtra("uid", m_item.getM_uid());
                new_Activity.putExtra("count_target", (long) m_item.getM_count_target());
                // next_uid is the uid of the following row, or 0 for the last row; with 100 levels
                // the row at position 99 passes 0.
                new_Activity.putExtra("next_uid", position + 1 < m_list.get_size() ? m_list.get_item(position + 1).getM_uid() : 0L);
                m_context.startActivity(new_Activity);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        // The row count comes straight from the list given to the constructor.
        return m_list.get_size();
    }
}
