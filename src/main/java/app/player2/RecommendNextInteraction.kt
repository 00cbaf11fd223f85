/*
 * Pairs a start offset with the link that is recommended next.
 */
package app.player2

import kotlin.time.Duration
import no.renrolor.tv.core.common.SimpleLinkDto

data class RecommendNextInteraction(
    val startTime: Duration,
    val url: SimpleLinkDto,
)
