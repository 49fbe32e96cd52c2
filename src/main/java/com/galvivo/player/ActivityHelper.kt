/*
 * Static-style accessor that forwards to AppContext.getCurrentActivity and may return null.
 */
package com.galvivo.player

import android.app.Activity
import chat.net.AppContext

/**
 * The activity in front.
 */
class ActivityHelper {
    companion object {
        fun getTopActivity(): Activity? = AppContext.getCurrentActivity()
    }
}
