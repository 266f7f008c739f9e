package com.gardevo.stone.mylibrary;

import android.content.Context;

/**
 * Stand-in for the maker's purchase settings, with the one part the game calls: the player's
 * nickname, read from the app's private SharedPreferences named after the upper-cased app name.
 */
public class APrefPurchase
{
    Context m_context;
    String m_strAppName;
    private String m_strNickName = "";

    public APrefPurchase(Context context, String appName)
    {
        m_context = context;
        m_strAppName = appName;
    }

    public void LoadPrefPurchase()
    {
        m_strNickName = m_context.getSharedPreferences(m_strAppName.toUpperCase(), Context.MODE_PRIVATE)
                .getString("NickName", "");
    }

    public String getM_strNickName()
    {
        return m_strNickName;
    }
}
