/*
 * Forwards the name of a tapped control to AppLogger under the "Click" tag, through one shared
 * instance.
 */
package com.galvivo.request.utils;

import com.galvivo.engineer.AppLogger;

/**
 * Reports which control the user tapped.
 */
public class ClickReporter {
    public static final ClickReporter instance = new ClickReporter();

    public void report(String name) {
        AppLogger.report("Click", name);
    }
}
