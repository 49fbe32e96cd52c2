/*
 * Parses the response text once in the constructor into code, msg and the raw data element, and
 * leaves the rest to callers. isSuccess checks code; getData turns data back into text, optionally
 * decodes it for the given url, and parses it into the requested type with the same JsonParser.
 */
package com.galvivo.request.net.data;

import com.galvivo.request.utils.ResponseDecodeManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.JsonParser;

/**
 * A JSON answer of the API: {"code": 0, "msg": "...", "data": ...}; code 0 is success. The data of
 * a security API may come encrypted as a string: getData with decode set runs it through
 * ResponseDecodeManager first.
 */
public class BaseResp {
    /**
     * -1 is kept when parsing fails, so a broken answer never reads as success.
     */
    private int code = -1;
    private String msg;
    private JsonElement data;

    public BaseResp(String json) {
        try {
            JsonObject obj = JsonParser.getInstance().fromJson(json, JsonObject.class);
            code = obj.get("code").getAsInt();
            // The reads run in order, so a failure here, for example when msg is an object, keeps
            // the parsed code but leaves msg and data null.
            msg = obj.has("msg") && !obj.get("msg").isJsonNull() ? obj.get("msg").getAsString() : null;
            data = obj.get("data");
        } catch (Exception ignored) {
            // not an API answer: code stays -1
        }
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /** The data as it came, JSON text or a plain string; null without data. */
    public String getDataString() {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        // A JSON string yields its content without quotes, which lets an encrypted string be
        // decoded; objects and arrays give their JSON text.
        return data.isJsonPrimitive() ? data.getAsString() : data.toString();
    }

    public <T> T getData(Type type) {
        return getData(type, false, null);
    }

    public <T> T getData(Class<T> cls, boolean decode, String url) {
        return getData((Type) cls, decode, url);
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(Type type, boolean decode, String url) {
        String text = getDataString();
        if (text == null) {
            return null;
        }
        if (decode) {
            text = ResponseDecodeManager.INSTANCE.decodeIfNeeded(text, url);
        }
        // The cast is unchecked, so the caller's T must match type.
        return (T) JsonParser.getInstance().fromJson(text, type);
    }
}
