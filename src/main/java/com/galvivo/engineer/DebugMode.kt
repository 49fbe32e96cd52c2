/*
 * The object registers with EventBus when it is first accessed, so DebugEvents posted before that
 * are never seen. After that, the latest event or disable() sets the flag.
 */
package com.galvivo.engineer

import events.DebugEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The debug mode (theme debugging): a DebugEvent turns it on or off, disable() turns it off.
 */
object DebugMode {
    private var enabled = false

    init {
        EventBus.getDefault().register(this)
    }

    fun isEnabled(): Boolean = enabled

    fun disable() {
        enabled = false
    }

    @Subscribe
    fun onDebugEvent(event: DebugEvent) {
        enabled = event.enabled
    }
}
