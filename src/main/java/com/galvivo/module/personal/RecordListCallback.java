/*
 * Passes a successfully loaded record list to FragmentRecord's static onRecordListLoaded, together
 * with the fragment captured at construction.
 */
package com.galvivo.module.personal;

import java.util.List;

public final class RecordListCallback implements record.RecordManager.OnListLoadedListener {
    public final FragmentRecord record;

    public RecordListCallback(FragmentRecord record) {
        this.record = record;
    }

    @Override
    public final void onSuccess(List list) {
        FragmentRecord.onRecordListLoaded(this.record, list);
    }
}
