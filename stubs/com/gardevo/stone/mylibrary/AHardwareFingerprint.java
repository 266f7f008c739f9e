package com.gardevo.stone.mylibrary;

import android.content.Context;

/**
 * Stand-in for the maker's device check: the white list of devices shown no ads holds no device
 * here, so every device gets its banner.
 */
public class AHardwareFingerprint
{
    Context m_context;

    public AHardwareFingerprint(Context context)
    {
        m_context = context;
    }

    public boolean check_white_list()
    {
        return false;
    }
}
