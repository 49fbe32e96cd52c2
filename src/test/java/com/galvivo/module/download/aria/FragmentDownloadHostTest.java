/*
 * Drives the download-list screen end to end under Robolectric. Each test opens
 * FragmentDownloadHost through CommonFragmentActivity and creates Aria tasks for the local
 * server's sample media, with the drama's JSON in the extend field. It then posts
 * CreateDownloadTaskEvent and polls the RecyclerView rows of the child FragmentDownloadPager until
 * they show the expected name and state. Aria's task store survives from one test to the next, so
 * each test uses its own URL query, and tearDown removes every task and waits for the handler to
 * report none. Because Aria drops commands that come too close together, Host.idle(600) separates
 * successive Aria calls throughout.
 */
package com.galvivo.module.download.aria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.HttpOption;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.processor.IHttpFileLenAdapter;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.galvivo.Host;
import com.galvivo.adapter.RecyclerListAdapter;
import com.galvivo.base.CommonFragmentActivity;
import com.galvivo.card.DownloadCardImpl;
import com.galvivo.download.aria.AriaDownloadHandler;
import com.galvivo.request.net.data.DramaBean;
import com.galvivo.request.net.data.DramaVideosBean;
import com.tjjiangh.android.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import event.CreateDownloadTaskEvent;
import json.JsonParser;
import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class FragmentDownloadHostTest {
    /**
     * Local HTTP server from Host; its url() prefixes every task URL and the handler lookup in the
     * delete test.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // Taken per test from Host, so every URL built below points at the server that is running
        // now.
        server = Host.server();
        // the device's free space (Robolectric's file systems have none)
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir(), 100000, 50000, 50000);
    }

    /** Aria outlives each test's app: its tasks go with the test. */
    @After
    public void tearDown() {
        // Aria drops a command that comes within half a second of the one before.
        Host.idle(600);
        // Clears every task Aria holds, including ones a failed test left behind, so the next test
        // starts from an empty list.
        Aria.download(this).removeAllTask(true);
        // The handler returns null for an empty first page, so this polls until the removal has
        // gone through; the teardown itself fails if any task survives.
        assertTrue(Host.runUntil(() -> AriaDownloadHandler.getInstance().queryTasks(1, 20) == null));
        // Keeps the next test's first Aria command from landing inside the drop window that
        // follows the removal.
        Host.idle(600);
    }

    /** Opens the download list of all tasks as the program does, in CommonFragmentActivity, and waits for its first page. */
    private FragmentDownloadPager openList() throws Exception {
        // Null params make the host list every task rather than one drama's episodes.
        FragmentDownloadPager pager = openList(null);
        // The select-all button lives in the host's content view, not the pager's; its turning
        // visible is what this helper waits on before returning.
        View selectAll = ((FragmentDownloadHost) pager.getParentFragment()).getContentView().findViewById(R.id.btn_select_all);
        // Returning before this would let a test's first task race the screen's own first load.
        assertTrue(Host.runUntil(() -> selectAll.getVisibility() == View.VISIBLE));
        return pager;
    }

    private FragmentDownloadPager openList(Bundle params) throws Exception {
        // A plain Activity is the caller only so CommonFragmentActivity.open has something to
        // start from; Host.nextStarted takes the intent it started and Host.launch brings that
        // screen up.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CommonFragmentActivity.open(from, "download", FragmentDownloadHost.class.getName(), params);
        FragmentActivity screen = Host.launch(Host.nextStarted(from));
        // Assumes the host is the first fragment the launched activity holds.
        FragmentDownloadHost host = (FragmentDownloadHost) screen.getSupportFragmentManager().getFragments().get(0);
        // The pager is added as a child after the host, so without this poll get(0) below could
        // throw IndexOutOfBoundsException.
        assertTrue(Host.runUntil(() -> !host.getChildFragmentManager().getFragments().isEmpty()));
        return (FragmentDownloadPager) host.getChildFragmentManager().getFragments().get(0);
    }

    /** A task of episode 1 of a drama, made as a download button would, then announced; paused when start is false. */
    private void createTask(String file, boolean start) {
        // Drama 7 with one video for episode 1; the rows asserted later show this drama's name and
        // episode.
        createTask(file, drama(7, "山海", 1), start);
    }

    /**
     * Builds a DramaBean with a single video whose dramaId repeats the drama id, so the JSON
     * stored with a task carries both the drama and the episode the screen shows and filters on.
     */
    private static DramaBean drama(int id, String name, int episode) {
        DramaBean drama = new DramaBean();
        drama.id = id;
        drama.name = name;
        DramaVideosBean video = new DramaVideosBean();
        video.episode = episode;
        video.dramaId = id;
        drama.videos = Collections.singletonList(video);
        return drama;
    }

    /**
     * Every task gets a file of its own under the app's files directory and the drama JSON as its
     * extend field, which is what the list reads back for each row.
     */
    private void createTask(String file, DramaBean drama, boolean start) {
        // Aria knows a task by its URL, and keeps them across tests: each test's URL is its own.
        HttpBuilderTarget task = Aria.download(this).load(server.url() + "media/sample.mp4?" + file)
                .setFilePath(new File(RuntimeEnvironment.getApplication().getFilesDir(), file).getPath())
                .setExtendField(JsonParser.getInstance().toJson(drama)).option(new HttpOption().setFileLenAdapter(new FileLength()))
                .ignoreCheckPermissions();
        // create() starts the download at once, while add() only registers the task and returns
        // its id for the stop below.
        if (start) {
            task.create();
        } else {
            long id = task.add();
            // Aria runs its commands on a pool: the stop must not overtake the add.
            Host.idle(600);
            // Loading by id stops the very task just added, leaving a paused task for the
            // resume-prompt test.
            Aria.download(this).load(id).ignoreCheckPermissions().stop();
        }
        // The list is told to reload by this event; without it a task created after the list
        // opened would not appear.
        EventBus.getDefault().post(new CreateDownloadTaskEvent());
    }

    /**
     * Reads the length whatever the case of its header's name, as a device's HTTP client does; the
     * JDK's client here keeps the server stand-in's "Content-length".
     */
    static class FileLength implements IHttpFileLenAdapter {
        /**
         * Aria hands over the response headers as a map; the name's case depends on the HTTP
         * client, hence the walk over every entry rather than one get.
         */
        @Override
        public long handleFileLen(Map<String, List<String>> headers) {
            for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                if ("Content-Length".equalsIgnoreCase(header.getKey())) {
                    // Takes the header's first value; a value that is not a number throws
                    // NumberFormatException out of this call.
                    return Long.parseLong(header.getValue().get(0));
                }
            }
            // -1 when no header matches at all.
            return -1;
        }
    }

    /**
     * Reads the check state of the attached card rows only: header views fail the instanceof test,
     * and rows scrolled off screen are not children, so they are not counted.
     */
    private static List<Boolean> checked(FragmentDownloadPager pager) {
        RecyclerView list = pager.getView().findViewById(R.id.recycler_view);
        List<Boolean> checked = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof DownloadCardImpl) {
                checked.add(((CheckBox) list.getChildAt(i).findViewById(R.id.cb_check)).isChecked());
            }
        }
        return checked;
    }

    /** Name and state of each task row shown. */
    private static List<String> rows(FragmentDownloadPager pager) {
        // Walks attached children, not adapter items, so the result is what the screen shows at
        // this moment.
        RecyclerView list = pager.getView().findViewById(R.id.recycler_view);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            if (card instanceof DownloadCardImpl) {
                // Joins name and status with one space; a finished episode-1 task of drama 7 gives
                // the string the tests compare against.
                rows.add(((TextView) card.findViewById(R.id.tv_name)).getText() + " " + ((TextView) card.findViewById(R.id.tv_status)).getText());
            }
        }
        return rows;
    }

    @Test
    public void startedDownloadIsListedAndCompletes() throws Exception {
        // The list opens before the task exists, so the row can only come from the reload that the
        // create event triggers.
        FragmentDownloadPager pager = openList();
        createTask("a.mp4", true);
        // The poll also covers the download itself running to its end.
        assertTrue(Host.runUntil(() -> rows(pager).equals(Collections.singletonList("山海 第1集 已完成"))));
    }

    @Test
    public void loadMoreOfAnEmptyPageKeepsTheListAsItIs() throws Exception {
        FragmentDownloadPager pager = openList();
        createTask("f.mp4", true);
        assertTrue(Host.runUntil(() -> rows(pager).equals(Collections.singletonList("山海 第1集 已完成"))));
        // Lets the reload and Aria's callbacks settle before the adapter is read.
        Host.idle(600);
        RecyclerListAdapter adapter = (RecyclerListAdapter) ((RecyclerView) pager.getView().findViewById(R.id.recycler_view)).getAdapter();
        // Page 2 holds no task: the header and the row stay, with no second header.
        pager.loadMore();
        Host.idle(600);
        // Two items: the header and the one task row.
        assertEquals(2, adapter.getItems().size());

        // A reload (as a task event starts) whose page is not yet shown when a load-more runs: its
        // row is still shown.
        pager.reloadList();
        Thread.sleep(300);
        pager.loadMore();
        Thread.sleep(300);
        Host.idle(600);
        // Exactly one DownloadEntity item: the task row was neither lost to the empty page 2 nor
        // shown twice.
        assertEquals(1, adapter.getItems().stream().filter(item -> item.getData() instanceof DownloadEntity).count());
    }

    @Test
    public void selectAllChecksEveryRow() throws Exception {
        FragmentDownloadPager pager = openList();
        createTask("d.mp4", true);
        assertTrue(Host.runUntil(() -> rows(pager).size() == 1));
        // The select-all button is in the host's content view, outside the pager.
        View selectAll = ((FragmentDownloadHost) pager.getParentFragment()).getContentView().findViewById(R.id.btn_select_all);
        // The first click checks the row and the second clears it, so the button toggles rather
        // than only setting.
        selectAll.performClick();
        assertTrue(Host.runUntil(() -> checked(pager).equals(Collections.singletonList(true))));
        selectAll.performClick();
        assertTrue(Host.runUntil(() -> checked(pager).equals(Collections.singletonList(false))));
    }

    @Test
    public void dramaPageListsItsEpisodesInOrder() throws Exception {
        // Brings the handler up before any task exists, since this test creates its tasks before
        // any screen opens.
        AriaDownloadHandler.getInstance();
        // Aria drops a command that comes within half a second of the one before.
        createTask("e2.mp4", drama(7, "山海", 2), true);
        // Separates the two creates, which Aria would otherwise drop as too close together.
        Host.idle(600);
        createTask("e1.mp4", drama(7, "山海", 1), true);
        Host.idle(600);
        // A task of drama 8, which the drama-7 page must leave out.
        createTask("x.mp4", drama(8, "江湖", 1), true);
        Bundle params = new Bundle();
        // The host reads ARG_DRAMA as drama JSON; the drama's id decides the filter, so both
        // episodes of drama 7 are listed though the bean names only episode 1.
        params.putString(FragmentDownloadHost.ARG_DRAMA, JsonParser.getInstance().toJson(drama(7, "山海", 1)));
        FragmentDownloadPager pager = openList(params);
        // Episode 2 was created first but is listed second, so the page sorts by episode, and
        // drama 8's row is absent.
        assertTrue(Host.runUntil(() -> rows(pager).equals(Arrays.asList("山海 第1集 已完成", "山海 第2集 已完成"))));
    }

    @Test
    public void deleteAsksThenRemovesTheTask() throws Exception {
        FragmentDownloadPager pager = openList();
        createTask("b.mp4", true);
        assertTrue(Host.runUntil(() -> rows(pager).equals(Collections.singletonList("山海 第1集 已完成"))));
        RecyclerView list = pager.getView().findViewById(R.id.recycler_view);
        // Clicks the delete button of every card; with one task this is a single click.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof DownloadCardImpl) {
                list.getChildAt(i).findViewById(R.id.btn_delete).performClick();
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirmation names the drama, taken from the task's drama JSON.
        assertEquals("确认删除“山海”?", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        // Only the positive button removes anything; the list is unchanged until it is clicked.
        dialog.findViewById(R.id.btn_positive).performClick();
        RecyclerListAdapter adapter = (RecyclerListAdapter) list.getAdapter();
        // Empty items: the header goes too once no task is left.
        assertTrue(Host.runUntil(() -> adapter.getItems().isEmpty()));
        // The task is gone from Aria as well, not only from the screen.
        assertEquals(null, AriaDownloadHandler.getInstance().getDownloadEntity(server.url() + "media/sample.mp4?b.mp4"));
    }

    @Test
    public void unfinishedTaskOffersToResume() throws Exception {
        FragmentDownloadPager pager = openList();
        // A paused task, so the list finds an unfinished download when it reloads.
        createTask("c.mp4", false);
        // The resume prompt only shows once the list has found the unfinished task, so the poll
        // waits for both the row and the dialog.
        assertTrue(Host.runUntil(() -> rows(pager).size() == 1 && ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("还有未完成任务，是否继续下载？", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        // Gives the stop time to settle before the row's state is read.
        Host.idle(600);
        // The row shows the paused state at 0% while the prompt is open.
        assertEquals(Collections.singletonList("山海 第1集 已暂停 0%"), rows(pager));
        // Accepting the prompt restarts the task, which then runs to the finished state.
        dialog.findViewById(R.id.btn_positive).performClick();
        assertTrue(Host.runUntil(() -> rows(pager).equals(Collections.singletonList("山海 第1集 已完成"))));
    }
}
