// Stand-in for the NPAW plugin (com.npaw, not served by any registry here). The timer that would
// drive the analytics beats; the stand-in never fires, since there is nothing to send.
package com.npaw.core.util

class Timer(listener: TimerEventListener, intervalMs: Long) {

    interface TimerEventListener {
        fun onTimerEvent(delta: Long)
    }

    fun start() {}

    fun destroy() {}
}
