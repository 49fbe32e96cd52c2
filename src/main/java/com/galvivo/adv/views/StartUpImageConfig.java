/*
 * Holds whether the start-up image is on and what its image info is; the values are false and null
 * until set, and there are no setters.
 */
package com.galvivo.adv.views;

/**
 * Config "app.config.starupPic": the start-up image of the splash.
 */
public class StartUpImageConfig {
    private boolean enabled;
    private String imageInfo;

    public boolean isEnabled() {
        return enabled;
    }

    public String getImageInfo() {
        return imageInfo;
    }
}
