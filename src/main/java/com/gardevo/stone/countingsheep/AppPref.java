/*
 * Holds two boolean settings, a stop-button lock and an offline mode, and persists them in private
 * shared preferences named after the app name in upper case. The constructor starts both at false;
 * LoadPref overwrites them from storage and SavePref writes them back, so callers load before
 * reading and save after setting.
 */
package com.gardevo.stone.countingsheep;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPref
{
    Context m_context;
    public String m_strAppName;

    public boolean isM_bLockStop() {
        return m_bLockStop;
    }

    public void setM_bLockStop(boolean m_bLockStop) {
        this.m_bLockStop = m_bLockStop;
    }

    private boolean m_bLockStop;

    public boolean isM_bOfflineMode() {
        return m_bOfflineMode;
    }

    public void setM_bOfflineMode(boolean m_bOfflineMode) {
        this.m_bOfflineMode = m_bOfflineMode;
    }

    private boolean m_bOfflineMode;

    public AppPref(Context context, String app_name)
    {
        m_context = context;
        m_strAppName = app_name;
        m_bLockStop = false;
        m_bOfflineMode = false;
    }

    public void LoadPref()
    {
        // Missing keys read as false, matching the constructor defaults; for example the name
        // "countingsheep_pref" opens the file "COUNTINGSHEEP_PREF".
        SharedPreferences prefs = m_context.getSharedPreferences(m_strAppName.toUpperCase(), Context.MODE_PRIVATE);
        m_bLockStop = prefs.getBoolean("LockStopButton", false);
        m_bOfflineMode = prefs.getBoolean("OfflineMode", false);
    }

    public void SavePref()
    {
        SharedPreferences prefs = m_context.getSharedPreferences(m_strAppName.toUpperCase(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("LockStopButton", m_bLockStop);
        editor.putBoolean("OfflineMode", m_bOfflineMode);
        // apply writes in the background and returns nothing, so a failed save is not reported to
        // the caller.
        editor.apply();
    }

}
