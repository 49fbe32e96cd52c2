/*
 * Sends the name of a start event to AppLogger under the "Startup" tag.
 */
package com.galvivo.request.utils

import com.galvivo.engineer.AppLogger

/**
 * Reports how a start went.
 */
object StartupReporter {
    fun report(event: String) {
        AppLogger.report("Startup", event)
    }
}
