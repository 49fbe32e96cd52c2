/*
 * Tracks the app's usage session and moves to a new one when asked. activate runs once and starts
 * the first session. Each rotation first saves and reports the previous session if it is finished,
 * then resets the data if a positive start time is given. It then informs SessionRecorder and the
 * listener, dispatches pending data, and overwrites the session file with an empty JSON object.
 * setLastVisit records the pause time that checkTimeout compares against the session interval.
 */
package com.baidu.mobstat;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SessionManager {

    public SessionListener listener;
    private boolean started = false;
    private Map<String, SessionFlag> sessions = new HashMap<String, SessionFlag>();
    private SessionFlag currentSession = new SessionFlag();
    private SessionFlag lastSession = new SessionFlag();
    private boolean launched = false;
    private long lastPauseTime = 0;
    private SessionData sessionData = new SessionData();
    private int sessionInterval = 0;
    private int recordSize = 0;
    private long sessionStartTime = 0;
    private boolean alwaysFlush = true;

    /**
     * The started flag makes repeated calls do nothing; the recorder must be initialised before
     * the first rotation uses it.
     */
    public void activate(Context c, long activateTime, boolean saveImmediately) {
        if (this.started) {
            return;
        }

        SessionRecorder.getInstance().init(c);
        rotateSession(c, activateTime, saveImmediately, true, 0);
        started = true;
    }

    private void rotateSession(Context c, long start, boolean saveImmediately, boolean startNewSession, int type) {
        if (sessionData.isFinished()) {
            SessionRecorder.getInstance().setSessionData(sessionData);
            SessionRecorder.getInstance().saveSession(c);
            EventReporter.report(sessionData.getSessionInfo());
            sessionData.setEndTime(0);
        }

        // a positive start time begins a new session
        boolean isNewSession = start > 0;
        // When checkTimeout passes -1, the data is not reset and the recorder gets the existing
        // start time.
        long lastSessionTime = isNewSession ? start : sessionData.getStartTime();
        if (isNewSession) {
            sessionData.reset();
            sessionData.setStartTime(start);
        }

        SessionRecorder.getInstance().onSessionStart(c, isNewSession, saveImmediately, lastSessionTime, startNewSession, null);
        if (this.listener != null) {
            this.listener.onSessionChanged(SessionRecorder.getInstance().getSessionJson());
        }
        // alwaysFlush starts as true, so with the shown code a dispatch also happens on timeout
        // rotations.
        if (isNewSession || this.alwaysFlush) {
            SessionDispatcher.getInstance().dispatch(c);
        }
        // This runs after the listener and dispatch, so any session file saved earlier by
        // saveSessionData is replaced with "{}".
        saveEmptySession(c);
    }

    public void setLastVisit(Context c, long lastVisit) {
        if (c == null) {
            return;
        }

        // The file is written only when sessionData has data. A null context changes nothing.
        // The last visit is the pause that checkTimeout measures from.
        lastPauseTime = lastVisit;
        sessionData.setLastVisitTime(lastVisit);
        saveSessionData(c);
    }

    /**
     * This only updates memory; nothing is written until a later save.
     */
    public void setSessionTime(Context c, long start) {
        if (c == null) {
            return;
        }

        sessionData.setSessionTime(start);
        sessionStartTime = start;
    }

    public void checkTimeout(Context c, long time) {
        // A zero pause time means no pause has been recorded, so no timeout. For example, a pause
        // at 1000 and a time of 32000 give a gap of 31000, which is over 30000 and causes a
        // rotation.
        if (lastPauseTime > 0 && time - lastPauseTime > getSessionInterval()) {
            rotateSession(c, -1, false, false, 0);
        }
    }

    private void saveSessionData(Context c) {
        if (sessionData.hasData()) {
            String json = sessionData.toJson().toString();
            // The size is measured in the platform default charset and is updated only when data
            // is written.
            recordSize = json.getBytes().length;
            StorageWriter.writeFile(c, PathProvider.getDataPath(c) + Config.SESSION_FILE, json, false);
        }
    }

    public void saveEmptySession(Context c) {
        if (c == null) {
            return;
        }

        String json = new JSONObject().toString();
        StorageWriter.writeFile(c, PathProvider.getDataPath(c) + Config.SESSION_FILE, json, false);
    }

    public int getRecordSize() {
        return recordSize;
    }

    /**
     * A non-positive value is replaced in the field, so after the first call it holds 30000 unless
     * it was set to something positive.
     */
    public int getSessionInterval() {
        // defaults to 30 seconds when unset
        if (sessionInterval <= 0) {
            sessionInterval = 30000;
        }
        return sessionInterval;
    }

    public interface SessionListener {
        void onSessionChanged(JSONObject json);
    }

    /**
     * Holds a single on/off flag that starts inactive.
     */
    static class SessionFlag {

        boolean active = false;

        public SessionFlag() {
        }
    }
}
