package com.gardevo.stone.countingsheep;

/**
 * One stored level: its row id, the count target, its status ("lock", "unstar" or "star") and its
 * level number.
 */
public class LevelItem
{
    private long m_uid;
    private int m_count_target;
    private String m_str_status;
    private int m_nlevel;

    public long getM_uid() {
        return m_uid;
    }

    public void setM_uid(long m_uid) {
        this.m_uid = m_uid;
    }

    public int getM_count_target() {
        return m_count_target;
    }

    public void setM_count_target(int m_count_target) {
        this.m_count_target = m_count_target;
    }

    public String getM_str_status() {
        return m_str_status;
    }

    public void setM_str_status(String m_str_status) {
        this.m_str_status = m_str_status;
    }

    public int getM_nlevel() {
        return m_nlevel;
    }

    public void setM_nlevel(int m_nlevel) {
        this.m_nlevel = m_nlevel;
    }
}
