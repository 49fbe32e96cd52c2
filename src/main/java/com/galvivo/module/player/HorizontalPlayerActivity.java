/*
 * Builds a BaseVideoPlayerView in code inside a black frame, sets up danmaku and the controller,
 * then plays the URL from the intent. The screenType field is the single source of truth. The
 * anonymous player subclass reads it through getPlayerScreenType and writes it in
 * onScreenTypeChanged. applyScreenType then sets the orientation, the fullscreen flag and the
 * player's height. The player is paused in onPause and destroyed in onDestroy.
 */
package com.galvivo.module.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.galvivo.player.BaseVideoPlayerView;
import com.galvivo.player.ScreenType;
import com.galvivo.plugin.provider.IDanmuManagerProvider;

import app.danmu2.DanmuConfig;

import player.settings.PlayerSettingManager;

/**
 * The full-screen player: plays a URL in landscape with the normal controller. Its full-screen
 * button turns it into a small player at the top of a portrait screen and back; the back button
 * leaves full screen, then the screen. Settings are kept per URL.
 */
public class HorizontalPlayerActivity extends Activity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    /** The movie whose danmaku the player shows; without it, none. */
    public static final String EXTRA_MOVIE_ID = "movieId";
    private BaseVideoPlayerView player;
    /**
     * Starts as landscape full screen, so the first applyScreenType in onCreate locks landscape
     * and hides the status bar.
     */
    private ScreenType screenType = ScreenType.FULL_SCREEN_LANDSCAPE;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, HorizontalPlayerActivity.class)
                .putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Keys the per-video settings by this URL before the player exists, so CoreVideoPlayer's
        // getPlayCore and getAspectRatio read this video's values.
        PlayerSettingManager.getInstance().setVideoId(url);
        player = new BaseVideoPlayerView(this) {
            @Override
            protected ScreenType getPlayerScreenType() {
                return screenType;
            }

            @Override
            protected void onScreenTypeChanged(ScreenType type) {
                screenType = type;
                applyScreenType();
            }
        };
        IDanmuManagerProvider danmu = player.getDanmuManagerProvider();
        // When the player has no danmaku provider, the config is left alone and the movie extras
        // are ignored.
        if (danmu != null) {
            // The danmaku config holds the movie: id (-1 for none), key and name.
            DanmuConfig movie = danmu.getConfig();
            movie.movieId = getIntent().getIntExtra(EXTRA_MOVIE_ID, -1);
            movie.movieKey = url;
            movie.movieName = getIntent().getStringExtra(EXTRA_TITLE);
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        root.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        player.setAttachedActivity(this);
        player.setupController(0);
        player.setVideoName(getIntent().getStringExtra(EXTRA_TITLE));
        // Applied before playUrl so orientation and size are settled before playback starts.
        applyScreenType();
        player.playUrl(url);
    }

    /** Full screen fills the window in its orientation; the small player is 16:9 at the top. */
    private void applyScreenType() {
        boolean full = screenType == ScreenType.FULL_SCREEN_LANDSCAPE || screenType == ScreenType.FULL_SCREEN_PORTRAIT;
        // Every type but landscape full screen requests portrait, including the small and float
        // types.
        setRequestedOrientation(screenType == ScreenType.FULL_SCREEN_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (full) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ViewGroup.LayoutParams params = player.getLayoutParams();
        // The shorter display side is the portrait width whatever the current orientation. On a
        // 1080x2340 display the small player is 1080 * 9 / 16 = 607 px tall, since integer
        // division drops the fraction.
        int width = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        params.height = full ? ViewGroup.LayoutParams.MATCH_PARENT : width * 9 / 16;
        player.setLayoutParams(params);
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pause();
    }

    @Override
    protected void onDestroy() {
        // The player is destroyed before super.onDestroy, while the activity is still alive.
        player.destroy();
        super.onDestroy();
    }
}
