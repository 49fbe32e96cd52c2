/*
 * Builds key strings by concatenation. buildKey joins its six parts in order with no separator,
 * and buildSecretKey hashes the device id joined with CipherUtils' seed.
 */
package com.galvivo.request.utils;

import crypto.CipherUtils;

/**
 * Builds the keys of the security API from the app's parts, its safe code and the device id.
 */
public class SecurityKeyUtils {
    public static final String FIRST_PART = "gv";
    public static final String SECOND_PART = "sec";
    public static final String THIRD_PART = "api";
    public static final String FOURTH_PART = "v3";

    public static String buildKey(String first, String second, String third, String fourth, String seed, String code) {
        return first + second + third + fourth + seed + code;
    }

    public static String buildSecretKey(String deviceId) {
        try {
            return CipherUtils.md5(deviceId + CipherUtils.KEY_SEED);
        } catch (Exception e) {
            // If hashing throws, the joined text itself is returned, so the caller gets a string
            // instead of an exception.
            return deviceId + CipherUtils.KEY_SEED;
        }
    }
}
