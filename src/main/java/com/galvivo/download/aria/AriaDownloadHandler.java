/*
 * Wraps Aria's download API in a lazily created singleton that is also the listener registered
 * with Aria. Each task callback it overrides therefore becomes an EventBus event. Queries and
 * commands all go through Aria.download(this), and queryDramaTasks filters in memory by parsing
 * the DramaBean JSON stored on each task. getInstance must run before any other method is used,
 * because it initializes Aria and registers the listener.
 */
package com.galvivo.download.aria;

import android.text.TextUtils;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.galvivo.request.net.data.DramaBean;

import java.util.ArrayList;
import java.util.List;

import chat.net.AppContext;
import json.JsonParser;
import org.greenrobot.eventbus.EventBus;
import taskevent.TaskDownloadChangeEvent;

/**
 * The app's side of the Aria downloader: its task records (all, or one drama's, whose DramaBean
 * JSON each task keeps in its extend field) and its commands, and each change of a task passed on
 * as a TaskDownloadChangeEvent.
 */
public class AriaDownloadHandler implements DownloadTaskListener {
    /**
     * Created and registered only once, inside the synchronized getInstance.
     */
    private static AriaDownloadHandler instance;

    /** What happened to a task, by the name of Aria's callback. */
    public enum AriaTaskStatus {
        onTaskStart, onTaskRunning, onTaskStop, onTaskFail, onTaskCancel, onTaskComplete
    }

    /**
     * Synchronized so two threads cannot both initialize Aria or register two handlers. Aria.init
     * runs before the first Aria.download call.
     */
    public static synchronized AriaDownloadHandler getInstance() {
        if (instance == null) {
            Aria.init(AppContext.getContext());
            instance = new AriaDownloadHandler();
            Aria.download(instance).register();
        }
        return instance;
    }

    /** The tasks not yet complete; null when there are none. */
    public List<DownloadEntity> getUnfinishedTasks() {
        return Aria.download(this).getAllNotCompleteTask();
    }

    public void startAll() {
        Aria.download(this).resumeAllTask();
    }

    /** Removes the task's record and its file (in the app's own storage, so no permission is asked). */
    public void deleteTask(long id) {
        Aria.download(this).load(id).ignoreCheckPermissions().cancel(true);
    }

    /** One page (from 1) of all tasks, or null. */
    public List<DownloadEntity> queryTasks(int page, int pageSize) {
        return Aria.download(this).getTaskList(page, pageSize);
    }

    /** One page (from 1) of the tasks of one drama, or null when the page is past the last. */
    public List<DownloadEntity> queryDramaTasks(int page, int pageSize, int dramaId) {
        // Loads every task rather than one page, because the drama filter needs each task's JSON.
        // Paging is applied afterwards to the filtered list.
        List<DownloadEntity> all = Aria.download(this).getTaskList();
        List<DownloadEntity> tasks = new ArrayList<>();
        for (DownloadEntity entity : all == null ? new ArrayList<DownloadEntity>() : all) {
            // A task with an empty extend field is skipped; any other task is parsed as a
            // DramaBean.
            DramaBean drama = TextUtils.isEmpty(entity.getStr()) ? null : JsonParser.getInstance().fromJson(entity.getStr(), DramaBean.class);
            // A task matches when the drama's own id equals dramaId, or when its first video's
            // dramaId does. Because && binds tighter than ||, the videos check forms a single
            // alternative.
            if (drama != null && (drama.id == dramaId || drama.videos != null && !drama.videos.isEmpty() && drama.videos.get(0).dramaId == dramaId)) {
                tasks.add(entity);
            }
        }
        // With 45 matches and a page size of 20, page 2 starts at 20 and returns items 20 to 39,
        // and page 3 returns 40 to 44. Page 4 would start at 60, so it returns null.
        int from = (page - 1) * pageSize;
        return from >= tasks.size() ? null : new ArrayList<>(tasks.subList(from, Math.min(tasks.size(), from + pageSize)));
    }

    public DownloadEntity getDownloadEntity(String url) {
        return Aria.download(this).getFirstDownloadEntity(url);
    }

    /**
     * Posts synchronously on EventBus's default bus; each subscriber's thread mode decides where
     * it runs.
     */
    private void post(DownloadTask task, AriaTaskStatus status) {
        EventBus.getDefault().post(new TaskDownloadChangeEvent(task, status));
    }

    @Override
    public void onTaskStart(DownloadTask task) {
        post(task, AriaTaskStatus.onTaskStart);
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        post(task, AriaTaskStatus.onTaskRunning);
    }

    @Override
    public void onTaskStop(DownloadTask task) {
        post(task, AriaTaskStatus.onTaskStop);
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        // The exception is dropped, so subscribers learn only that the task failed.
        post(task, AriaTaskStatus.onTaskFail);
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
        post(task, AriaTaskStatus.onTaskCancel);
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        post(task, AriaTaskStatus.onTaskComplete);
    }

    /**
     * The wait, pre, resume and no-breakpoint callbacks post nothing, so subscribers never see
     * those states.
     */
    @Override
    public void onWait(DownloadTask task) {
    }

    @Override
    public void onPre(DownloadTask task) {
    }

    @Override
    public void onTaskPre(DownloadTask task) {
    }

    @Override
    public void onTaskResume(DownloadTask task) {
    }

    @Override
    public void onNoSupportBreakPoint(DownloadTask task) {
    }
}
