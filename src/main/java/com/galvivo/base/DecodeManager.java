/*
 * Wraps ResponseDecodeManager.INSTANCE in a Decoder: shouldDecode asks whether a URL is a security
 * API, and encode passes a query on to be encrypted.
 */
package com.galvivo.base;

import com.galvivo.request.utils.ResponseDecodeManager;

/**
 * Hands the list engine the encoder of the security API's requests, from ResponseDecodeManager.
 */
public class DecodeManager {

    public interface Decoder {
        boolean shouldDecode(String url);

        String encode(String query);
    }

    /**
     * Built once per manager; getDecoder always hands out this same instance.
     */
    private final Decoder decoder = new Decoder() {
        @Override
        public boolean shouldDecode(String url) {
            return ResponseDecodeManager.INSTANCE.isSecurityApi(url);
        }

        @Override
        public String encode(String query) {
            return ResponseDecodeManager.INSTANCE.encryptQuery(query);
        }
    };

    public Decoder getDecoder() {
        return decoder;
    }
}
