/*
 * Lets the download pager's static refreshPager run as a Runnable, keeping the pager until the
 * task runs.
 */
package com.galvivo.module.download.aria;

public final class PagerRefreshRunnable implements Runnable {
    public final FragmentDownloadPager pager;

    public PagerRefreshRunnable(FragmentDownloadPager pager) {
        this.pager = pager;
    }

    @Override
    public final void run() {
        FragmentDownloadPager.refreshPager(this.pager);
    }
}
