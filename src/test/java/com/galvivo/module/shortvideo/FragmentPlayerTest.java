/*
 * Covers FragmentPlayer.start from a bare caller activity. The intent it starts is taken from the
 * caller's shadow and launched with Host.launch. The screen is then checked for the given title,
 * for starting at the given position, and for its back control. The first test builds five dramas
 * locally, each with one video at the server's sample MP4 under play core 4. The second passes one
 * drama with an empty video list and only waits for its play record.
 */
package com.galvivo.module.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.Host;
import com.galvivo.card.SnapFullVideoCardImpl;
import com.galvivo.player.CoreVideoPlayer;
import com.galvivo.request.net.data.DramaBean;
import com.galvivo.request.net.data.DramaVideosBean;
import com.tjjiangh.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;

import player.settings.PlayerSettingManager;
import record.PlayRecordStore;
import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class FragmentPlayerTest {

    @Test
    public void playsTheGivenListFromTheGivenPosition() throws Exception {
        ApiServer server = Host.server();
        String url = server.url() + "media/sample.mp4";
        PlayerSettingManager.getInstance().setVideoId(url);
        PlayerSettingManager.getInstance().setPlayCore(4, true);
        ArrayList<DramaBean> dramas = new ArrayList<>();
        // Ids run 1 to 5 with matching names, so index 3, the start position passed below, holds
        // id 4 named 视频 4.
        for (int i = 1; i <= 5; i++) {
            DramaBean drama = new DramaBean();
            drama.id = i;
            drama.name = "视频 " + i;
            DramaVideosBean video = new DramaVideosBean();
            video.path = url;
            drama.videos = new ArrayList<>(Collections.singletonList(video));
            dramas.add(drama);
        }

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FragmentPlayer.start(caller, "我的视频", dramas, 3);
        // Under Robolectric, start only records the intent on the caller, so the test launches the
        // new activity itself.
        Activity activity = Host.launch(shadowOf(caller).getNextStartedActivity());
        assertEquals("我的视频", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertTrue(Host.runUntil(() -> {
            LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
            // The && order matters: findViewByPosition(3) is read only once position 3 is the
            // first visible one, so by then it is laid out.
            return layout.findFirstVisibleItemPosition() == 3 && layout.findViewByPosition(3).findViewById(R.id.core_player) != null
                    && ((CoreVideoPlayer) layout.findViewByPosition(3).findViewById(R.id.core_player)).getCurrentPosition() > 0;
        }));
        assertEquals("视频 4", ((SnapFullVideoCardImpl) list.getLayoutManager().findViewByPosition(3)).mDramaBean.name);

        activity.findViewById(R.id.layout_back).performClick();
        // The back control must finish the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dramaWithoutVideosIsShownAndRecorded() throws Exception {
        Host.server();
        DramaBean drama = new DramaBean();
        drama.id = 9;
        drama.name = "无视频";
        // An empty list, not null, is the case under test.
        drama.videos = new ArrayList<>();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FragmentPlayer.start(caller, "我的视频", new ArrayList<>(Collections.singletonList(drama)), 0);
        Host.launch(shadowOf(caller).getNextStartedActivity());
        // Even with no video to play, a record under the drama's id 9 must be written.
        assertTrue(Host.runUntil(() -> PlayRecordStore.getPlayItem(9) != null));
    }
}
