/*
 * Implements StatStore by forwarding each call, with its arguments and return value unchanged, to
 * the StatSender singleton held in delegate.
 */
package com.baidu.mobstat;

import android.content.Context;

import org.json.JSONObject;

class StatStoreAdapter implements StatStore {
    /**
     * Set to StatSender.INSTANCE when the adapter is created, so every adapter writes through the
     * same sender.
     */
    private StatSender delegate = StatSender.INSTANCE;

    @Override
    public void putJson(Context context, JSONObject json) {
        delegate.putJson(context, json);
    }

    @Override
    public void putString(Context context, String value) {
        delegate.putString(context, value);
    }

    @Override
    public void putLong(Context context, long value) {
        delegate.putLong(context, value);
    }

    @Override
    public void putExtraString(Context context, String value) {
        delegate.putExtraString(context, value);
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
