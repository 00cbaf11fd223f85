/*
 * Models programme-guide entries as a closed hierarchy: a single program, a compound that groups
 * program entries, and a fallback with defaults. Each subclass passes its own fixed EpgItemType to
 * the base constructor, so type always matches the concrete class. The @Keep annotations stop code
 * shrinkers from removing or renaming these classes.
 */
package no.renrolor.tv.library.player

import androidx.annotation.Keep
import java.time.Duration
import java.time.OffsetDateTime

@Keep
sealed class EpgEntryDto(val type: EpgItemType) {
    abstract val description: String?
    abstract val programUrlMetadata: String?
    abstract val plannedStart: OffsetDateTime
    abstract val actualStart: OffsetDateTime
    abstract val relativeTimeType: Int
    abstract val duration: Duration
    abstract val title: String
    abstract val image: ImageDto?

    @Keep
    data class ProgramEntry(
        override val description: String?,
        override val programUrlMetadata: String?,
        override val plannedStart: OffsetDateTime,
        override val actualStart: OffsetDateTime,
        override val relativeTimeType: Int,
        override val duration: Duration,
        override val title: String,
        override val image: ImageDto?,
        val onDemandUsageRights: UsageRightsDto?,
        val programId: String,
        val seriesId: String?
    ) : EpgEntryDto(EpgItemType.PROGRAM)

    /**
     * Children are typed as ProgramEntry, so grouping is one level deep: a compound cannot hold
     * another compound or an unknown entry.
     */
    @Keep
    data class Compound(
        override val description: String?,
        override val programUrlMetadata: String?,
        override val plannedStart: OffsetDateTime,
        override val actualStart: OffsetDateTime,
        override val relativeTimeType: Int,
        override val duration: Duration,
        override val title: String,
        override val image: ImageDto?,
        val epgEntries: List<ProgramEntry>
    ) : EpgEntryDto(EpgItemType.COMPOUND)

    /**
     * Both start defaults call OffsetDateTime.now() at construction, so two no-argument instances
     * made at different moments usually compare unequal.
     */
    @Keep
    data class Unknown(
        override val description: String? = null,
        override val programUrlMetadata: String? = null,
        override val plannedStart: OffsetDateTime = OffsetDateTime.now(),
        override val actualStart: OffsetDateTime = OffsetDateTime.now(),
        override val relativeTimeType: Int = 0,
        override val duration: Duration = Duration.ofHours(0),
        override val title: String = "",
        override val image: ImageDto? = null,
    ) : EpgEntryDto(EpgItemType.UNKNOWN)
}
