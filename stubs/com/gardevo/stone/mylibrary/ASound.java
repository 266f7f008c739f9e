package com.gardevo.stone.mylibrary;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Stand-in for the maker's sound helper: plays one raw resource at a time with MediaPlayer.
 */
public class ASound
{
    Context m_context;
    MediaPlayer m_player;

    public ASound(Context context)
    {
        m_context = context;
    }

    /**
     * MediaPlayer.create gives null for a resource it can't play; then nothing plays.
     */
    public void play(int resId)
    {
        stop();
        m_player = MediaPlayer.create(m_context, resId);
        if (m_player != null)
            m_player.start();
    }

    public void stop()
    {
        if (m_player != null)
        {
            m_player.stop();
            m_player.release();
            m_player = null;
        }
    }
}
