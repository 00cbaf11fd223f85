/*
 * Describes the statistics payload for a player as a sealed set of variants that all carry the
 * same five fields and turn them into one string-keyed map through the shared default toMap. Live,
 * EventAsOnDemand and OnDemand hand back that default map unchanged. EpgAsOnDemand first checks
 * that stream and contentId are filled in, and UnknownStatistics stands in with empty values.
 */
package no.renrolor.tv.library.player

import androidx.annotation.Keep
import logging.reportNonFatal

@Keep
sealed interface KantarStatisticsDto {

    val site: String
    val contentType: String
    val duration: Long
    val stream: String
    val contentId: String

    /**
     * The map uses short keys, and duration is converted to a string, so a duration of 3600 is
     * sent as "3600".
     */
    fun toMap(): Map<String, Any> = mapOf(
        "siteName" to site,
        "ct" to contentType,
        "dur" to duration.toString(),
        "stream" to stream,
        "cq" to contentId,
    )

    @Keep
    data class Live internal constructor(
        override val site: String,
        override val contentType: String,
        override val duration: Long,
        override val stream: String,
        override val contentId: String,
    ) : KantarStatisticsDto {

        override fun toMap(): Map<String, Any> {
            return super.toMap()
        }
    }

    @Keep
    data class EventAsOnDemand internal constructor(
        override val site: String,
        override val contentType: String,
        override val duration: Long,
        override val stream: String,
        override val contentId: String,
    ) : KantarStatisticsDto {

        override fun toMap(): Map<String, Any> {
            return super.toMap()
        }
    }

    @Keep
    data class OnDemand internal constructor(
        override val site: String,
        override val contentType: String,
        override val duration: Long,
        override val stream: String,
        override val contentId: String,
    ) : KantarStatisticsDto {

        override fun toMap(): Map<String, Any> {
            return super.toMap()
        }
    }

    @Keep
    data class EpgAsOnDemand internal constructor(
        override val site: String,
        override val contentType: String,
        override val duration: Long,
        override val stream: String = "",
        override val contentId: String = "",
    ) : KantarStatisticsDto {

        override fun toMap(): Map<String, Any> {
            // Because isBlank is used, whitespace-only values count as missing, and so do the
            // empty defaults when a caller leaves them out. The report does not stop the map from
            // being built.
            if (stream.isBlank() || contentId.isBlank()) {
                reportNonFatal("EpgAsOnDemand called toMap() with either an empty stream or contentId", toString(), null)
            }
            return super.toMap()
        }
    }

    /**
     * For UnknownStatistics, toMap yields empty strings and "dur" as "0".
     */
    data object UnknownStatistics : KantarStatisticsDto {

        override val site = ""
        override val contentType = ""
        override val duration = 0L
        override val stream = ""
        override val contentId = ""

        override fun toMap(): Map<String, Any> {
            return super.toMap()
        }

        /**
         * Replaces the data object's default text with a fixed label.
         */
        override fun toString(): String {
            return "Unknown"
        }
    }
}
