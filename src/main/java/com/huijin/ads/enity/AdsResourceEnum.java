/*
 * An enum with one constant, CSJ_SPLASH, naming one ad placement.
 */
package com.huijin.ads.enity;

/**
 * The ad placements.
 */
public enum AdsResourceEnum {
    CSJ_SPLASH
}
