/*
 * Only stores a context and an app name; it defines nothing beyond its constructor.
 */
package com.gardevo.stone.countingsheep;

import android.content.Context;

public class AppRoutine
{
    Context m_context;
    String m_strAppName;

    public AppRoutine(Context context, String appName)
    {
        m_context = context;
        m_strAppName = appName;
    }
}
