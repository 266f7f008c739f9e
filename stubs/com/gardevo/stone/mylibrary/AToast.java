package com.gardevo.stone.mylibrary;

import android.content.Context;

/**
 * Stand-in for the maker's toast helper, which is not fetched: the screens only build it and set
 * its debug switch.
 */
public class AToast
{
    Context m_context;
    public boolean m_bDebugMode;

    public AToast(Context context)
    {
        m_context = context;
    }
}
