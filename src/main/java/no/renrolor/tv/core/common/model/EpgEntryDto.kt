/*
 * Models electronic program guide entries as a closed set of three kinds: a single program, a
 * compound that groups programs, and an unknown fallback. Each subclass passes its fixed
 * EpgItemType to the base constructor, so callers can branch either on type or on the subclass.
 * All kinds share the same abstract fields, and @Keep stops code shrinking from removing or
 * renaming these classes.
 */
package no.renrolor.tv.core.common.model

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
    abstract val category: Category?
    abstract val legalAge: LegalAge?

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
        override val category: Category?,
        override val legalAge: LegalAge?,
        val onDemandUsageRights: UsageRightsDto?,
        val programId: String,
        val seriesId: String?,
        val kantar: EpgEntryKantarDto?,
    ) : EpgEntryDto(type = EpgItemType.PROGRAM)

    /**
     * Its own fields describe the group as a whole. Its children are typed as ProgramEntry, so
     * compounds cannot hold other compounds.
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
        override val category: Category?,
        override val legalAge: LegalAge?,
        val epgEntries: List<ProgramEntry>,
    ) : EpgEntryDto(type = EpgItemType.COMPOUND)

    /**
     * Every field has a default, so it can be built with no arguments. OffsetDateTime.now() runs
     * on each construction, so two default instances made at different moments are not equal as
     * data classes.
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
        override val category: Category? = null,
        override val legalAge: LegalAge? = null,
    ) : EpgEntryDto(type = EpgItemType.UNKNOWN)

    /**
     * Pairs the text shown to users with its identifier.
     */
    @Keep
    data class LegalAge(
        val displayValue: String,
        val id: String,
    )

    @Keep
    data class Category(
        val displayValue: String,
    )

}
