package app.player2

import D2.BufferCounts

fun BufferCounts?.formatBufferDebug(): String {
    // Returns an empty string for a null receiver, so callers can append the result
    // unconditionally.
    if (this == null) return ""
    // Synchronizes with the counter updates before reading them.
    synchronized(this) {}
    val rb = rebufferCount
    val sb = seekBufferCount
    val db = dataBufferCount
    return buildString {
        append(" rb:"); append(rb)
        append(" sb:"); append(sb)
        append(" db:"); append(db)
    }
}
