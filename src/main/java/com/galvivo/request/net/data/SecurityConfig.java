/*
 * enabled starts true and has no setter, so it reads true unless code outside this class assigns
 * it; the dialog fields are public.
 */
package com.galvivo.request.net.data;

/**
 * Config "config.app.security": whether the security APIs are on, and the error dialog's text.
 */
public class SecurityConfig {
    private boolean enabled = true;
    public String messageText;
    public String btnText;
    public String jumpUrl;

    public boolean isEnabled() {
        return enabled;
    }
}
