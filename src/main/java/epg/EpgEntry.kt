package epg

import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One slot of a channel's schedule: a program, a gap without transmission, unspecified content or
 * an entry of a type this app does not know.
 */
@Serializable
@SerialName("no.renrolor.tv.core.common.model.EpgEntry")
sealed class EpgEntry {
    abstract val timeline: Timeline
    abstract val start: EpgStartEndInfo
    abstract val end: EpgStartEndInfo

    @Serializable
    sealed class ProgramItem : EpgEntry() {
        abstract val title: String
        abstract val description: String?
        abstract val duration: EpgDuration
        abstract val posterImages: List<EpgImage>
        abstract val legalAge: EpgLegalAge
        abstract val category: EpgCategory
        abstract val availableAs: TransmissionType
        abstract val programId: String?

        /** Live from the actual start (inclusive) until the actual end (exclusive). */
        fun isLiveAt(instant: Instant): Boolean =
            !start.actual.toInstant().isAfter(instant) && end.actual.toInstant().isAfter(instant)

        @Serializable
        @SerialName("episode")
        data class Episode(
            override val timeline: Timeline,
            override val start: EpgStartEndInfo,
            override val end: EpgStartEndInfo,
            override val title: String,
            override val description: String? = null,
            override val duration: EpgDuration,
            override val posterImages: List<EpgImage> = emptyList(),
            override val legalAge: EpgLegalAge = EpgLegalAge(),
            override val category: EpgCategory,
            override val availableAs: TransmissionType,
            override val programId: String? = null,
            val seriesId: String? = null,
        ) : ProgramItem()

        @Serializable
        @SerialName("program")
        data class Program(
            override val timeline: Timeline,
            override val start: EpgStartEndInfo,
            override val end: EpgStartEndInfo,
            override val title: String,
            override val description: String? = null,
            override val duration: EpgDuration,
            override val posterImages: List<EpgImage> = emptyList(),
            override val legalAge: EpgLegalAge = EpgLegalAge(),
            override val category: EpgCategory,
            override val availableAs: TransmissionType,
            override val programId: String? = null,
        ) : ProgramItem()
    }

    @Serializable
    @SerialName("noTransmission")
    data class NoTransmission(
        override val timeline: Timeline,
        override val start: EpgStartEndInfo,
        override val end: EpgStartEndInfo,
    ) : EpgEntry()

    @Serializable
    @SerialName("unspecifiedContent")
    data class UnspecifiedContent(
        override val timeline: Timeline,
        override val start: EpgStartEndInfo,
        override val end: EpgStartEndInfo,
    ) : EpgEntry()

    /** Any entry type not listed above; it has no times and lies in the past. */
    @Serializable
    data object Unknown : EpgEntry() {
        override val timeline: Timeline get() = Timeline.Past
        override val start: EpgStartEndInfo get() = EpgStartEndInfo()
        override val end: EpgStartEndInfo get() = EpgStartEndInfo()
    }
}
