/*
 * Renders ExoPlayer decoder counters as " rb:<rendered> sb:<skipped> db:<dropped>" debug text, or
 * an empty string when the counters are null.
 */
package app.player2

import androidx.media3.exoplayer.DecoderCounters

fun DecoderCounters?.formatBufferDebug(): String {
    if (this == null) return ""
    // Synchronizes with the counter updates before reading them.
    synchronized(this) {}
    val rb = renderedOutputBufferCount
    val sb = skippedOutputBufferCount
    val db = droppedBufferCount
    return buildString {
        append(" rb:"); append(rb)
        append(" sb:"); append(sb)
        append(" db:"); append(db)
    }
}
