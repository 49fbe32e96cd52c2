/*
 * Lets the float handler take a page's player: the content view, which may be null, is moved into
 * the float window, and the player is then reconfigured.
 */
package container;

import android.view.View;

import com.galvivo.player.BaseVideoPlayerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A view that holds a player, as the float window takes it.
 */
public interface PlayerContainer {

    @Nullable
    View getContentView();

    @NotNull
    BaseVideoPlayerView getHivePlayer();
}
