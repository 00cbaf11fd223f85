/*
 * Wraps a single Duration used as a progress-reporting interval.
 */
package no.renrolor.tv.core.common

import androidx.annotation.Keep
import java.time.Duration

@Keep
data class ReportingInterval(
    val interval: Duration,
)
