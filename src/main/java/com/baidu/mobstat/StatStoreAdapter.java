package com.baidu.mobstat;

import android.content.Context;

import org.json.JSONObject;

/**
 * Adds no logic of its own: every StatStore call goes unchanged to the shared StatSender.INSTANCE,
 * so all instances act on the same sender.
 */
class StatStoreAdapter implements StatStore {
    private StatSender delegate = StatSender.INSTANCE;

    @Override
    public void putJson(Context context, JSONObject jSONObject) {
        delegate.putJson(context, jSONObject);
    }

    @Override
    public void putString(Context context, String str) {
        delegate.putString(context, str);
    }

    @Override
    public void putLong(Context context, long log) {
        delegate.putLong(context, log);
    }

    @Override
    public void putExtraString(Context context, String str) {
        delegate.putExtraString(context, str);
    }

    @Override
    public boolean isFlagSet(Context context) {
        return delegate.isFlagSet(context);
    }

    @Override
    public boolean isStateSet(Context context) {
        return delegate.isStateSet(context);
    }
}
