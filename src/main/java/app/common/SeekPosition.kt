package app.common

/** A missing seek position becomes Long.MIN_VALUE + 1, which ChromecastPlayer reads as "not set". */
fun Long?.toSeekPosition(): Long = this ?: -9223372036854775807L
