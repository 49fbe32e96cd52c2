/*
 * Stores visit statistics in a private SharedPreferences file through the put and get helpers of
 * SharedRecordStore. The instance is created eagerly and is the only one, since the constructor is
 * private. Long getters return 0 and string getters return "" when a key was never written. Each
 * key is prefixed "session_".
 */
package com.baidu.mobstat;

import android.content.Context;
import android.content.SharedPreferences;

class SessionPreferences extends SharedRecordStore {

    private static SessionPreferences instance = new SessionPreferences();
    private static final String prefsName = "baidu_mtj_sdk_record";

    private SessionPreferences() {
    }

    public static SessionPreferences getInstance() {
        return instance;
    }

    @Override
    public SharedPreferences getPreferences(Context c) {
        // MODE_PRIVATE limits the file to this app; getPreferences is the file that every
        // inherited put and get goes through.
        return c.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public void setFirstVisitTime(Context c, long value) {
        putLong(c, "session_first_visit_time", value);
    }

    /**
     * Returns a boxed Long; 0 means no first visit has been stored.
     */
    public Long getFirstVisitTime(Context c) {
        return getLong(c, "session_first_visit_time", 0L);
    }

    public void setTodayVisitCount(Context c, String value) {
        putString(c, "session_today_visit_count", value);
    }

    public void setLastVisitTime(Context c, long value) {
        putLong(c, "session_last_visit_time", value);
    }

    public void setRecentVisit(Context c, String value) {
        putString(c, "session_recent_visit", value);
    }

    public void setVisitInterval(Context c, long value) {
        putLong(c, "session_visit_interval", value);
    }

    public Long getLastVisitTime(Context c) {
        return getLong(c, "session_last_visit_time", 0L);
    }

    public Long getVisitInterval(Context c) {
        return getLong(c, "session_visit_interval", 0L);
    }

    public String getRecentVisit(Context c) {
        return getString(c, "session_recent_visit", "");
    }

    public String getTodayVisitCount(Context c) {
        return getString(c, "session_today_visit_count", "");
    }
}
