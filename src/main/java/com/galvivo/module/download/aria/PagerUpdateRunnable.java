/*
 * Lets the download pager's static updatePager run as a Runnable, keeping the pager until the task
 * runs.
 */
package com.galvivo.module.download.aria;

public final class PagerUpdateRunnable implements Runnable {
    public final FragmentDownloadPager pager;

    public PagerUpdateRunnable(FragmentDownloadPager pager) {
        this.pager = pager;
    }

    @Override
    public final void run() {
        FragmentDownloadPager.updatePager(this.pager);
    }
}
