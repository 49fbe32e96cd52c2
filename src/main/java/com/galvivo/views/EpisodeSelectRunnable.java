/*
 * Delivers an episode list to the download episode selector dialog as a Runnable, calling its
 * static onEpisodesLoaded when run.
 */
package com.galvivo.views;

import java.util.ArrayList;

public final class EpisodeSelectRunnable implements Runnable {
    public final DialogDownloadEpisodeSelector selector;
    /**
     * Only the reference is stored, so any change made to the list before run is called reaches
     * the dialog.
     */
    public final ArrayList episodes;

    public EpisodeSelectRunnable(DialogDownloadEpisodeSelector selector, ArrayList episodes) {
        this.selector = selector;
        this.episodes = episodes;
    }

    @Override
    public final void run() {
        DialogDownloadEpisodeSelector.onEpisodesLoaded(this.selector, this.episodes);
    }
}
