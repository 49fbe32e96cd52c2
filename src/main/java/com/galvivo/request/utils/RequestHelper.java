/*
 * Hands the request layer the Gson that JsonParser's shared instance provides.
 */
package com.galvivo.request.utils;

import com.google.gson.Gson;

import json.JsonParser;

/**
 * Settings of the request layer.
 */
public class RequestHelper {
    /** The Gson that the answers are read with. */
    public static Gson getGson() {
        return JsonParser.getInstance().getGson();
    }
}
