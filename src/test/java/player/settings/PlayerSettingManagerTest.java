/*
 * Walks the settings singleton through several video ids. Aspect ratio 2, set as a user choice,
 * survives a later non-user 1, and speed 3.0 reads back as 2.0. Play core 3, set by the user,
 * survives both a change of video id and a non-user 4. Aspect ratio and skip head follow the video
 * id, so settings-b starts at aspect 0 and keeps its skip head of 30 across a visit to settings-c.
 */
package player.settings;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerSettingManagerTest {

    @Test
    public void userChoicesWinAndPlayCoreIsKeptPerPlaySource() {
        PlayerSettingManager settings = PlayerSettingManager.getInstance();
        settings.setVideoId("settings-a");
        settings.setAspectRatio(2, true);
        settings.setAspectRatio(1, false);
        assertEquals(2, settings.getAspectRatio());

        settings.setSourceCn("线路一", "source-1");
        settings.setPlaySpeed(3.0f);
        settings.setPlayCore(3, true);
        assertEquals(2.0f, settings.getPlaySpeed(), 0);
        settings.setVideoId("settings-b");
        assertEquals(0, settings.getAspectRatio());
        assertEquals(3, settings.getPlayCore());
        settings.setPlayCore(4, false);
        assertEquals(3, settings.getPlayCore());

        settings.setSkipHead(30);
        settings.setVideoId("settings-c");
        assertEquals(0, settings.getSkipHead());
        settings.setVideoId("settings-b");
        assertEquals(30, settings.getSkipHead());
    }
}
