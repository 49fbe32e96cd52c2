/*
 * Sends toggle results to FragmentRecord's static handleToggle, together with the fragment
 * captured at construction.
 */
package com.galvivo.module.personal;

public final class RecordToggleCallback implements record.RecordManager.OnToggleCallback {
    public final FragmentRecord record;

    public RecordToggleCallback(FragmentRecord record) {
        this.record = record;
    }

    @Override
    public final void onToggle(boolean isSelected) {
        FragmentRecord.handleToggle(this.record, isSelected);
    }
}
