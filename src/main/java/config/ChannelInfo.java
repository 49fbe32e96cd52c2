/*
 * Holds one compile-time channel constant; being static final, it is inlined into the code that
 * uses it.
 */
package config;

/**
 * The channel this build is published on.
 */
public class ChannelInfo {
    public static final String channel = "default";
}
