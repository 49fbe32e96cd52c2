/*
 * A TextView whose render() replaces its text with ConfigCenter's current entries as
 * pretty-printed JSON; render must be called again to show later changes.
 */
package com.galvivo.engineer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import config.ConfigCenter;
import json.JsonParser;

/**
 * Shows the remote config as indented JSON.
 */
public class JsonRenderView extends TextView {
    public JsonRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void render() {
        setText(JsonParser.getInstance().toPrettyJson(ConfigCenter.getInstance().getAll()));
    }
}
