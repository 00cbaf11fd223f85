package app.player

import androidx.media3.common.C

/**
 * Null for a missing value and for media3's TIME_UNSET sentinel.
 */
fun Long?.nullIfSentinel(): Long? = this?.takeUnless { it == C.TIME_UNSET }
