package epg.ui

import kotlinx.collections.immutable.ImmutableList
import java.time.OffsetDateTime

/**
 * Programs and compounds share one list; depth tells how far an entry is nested.
 */
interface EpgItem {
    val title: String
    val plannedTimeEpochSeconds: Long
    val formattedPlannedTime: String
    val depth: Int

    data class Program(
        override val title: String,
        override val depth: Int,
        override val plannedTimeEpochSeconds: Long,
        override val formattedPlannedTime: String,
        val programId: String,
        val seriesId: String?,
        val description: String,
        val actualStartTime: OffsetDateTime,
        val actualEndTime: OffsetDateTime,
    ) : EpgItem

    data class Compound(
        override val title: String,
        // a compound entry always sits at depth 1
        override val depth: Int = 1,
        override val plannedTimeEpochSeconds: Long,
        override val formattedPlannedTime: String,
        /**
         * The programs grouped under this [Compound].
         */
        val entries: ImmutableList<Program>,
        /**
         * When collapsed, the [Program]s of the [Compound] are hidden.
         */
        val isExpanded: Boolean,
    ) : EpgItem
}
