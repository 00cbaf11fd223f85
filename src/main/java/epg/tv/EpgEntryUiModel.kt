package epg.tv

import app.common.ImageSelector
import app.common.NavigationModel
import epg.Timeline
import java.time.Duration
import java.time.Instant
import kotlinx.collections.immutable.ImmutableList

/**
 * One row of the EPG overlay list: a programme, or the header placed after the present programme.
 */
sealed interface EpgEntryUiModel {
    data class ProgramEntry(
        val title: String,
        val description: String?,
        val timeText: String,
        val timeline: Timeline,
        val actualStartTime: Instant,
        val images: ImmutableList<ImageSelector.Image>,
        val duration: Duration,
        val durationText: String,
        val legalAge: String?,
        val category: String?,
        val navigationModel: NavigationModel,
        val isGapProgram: Boolean,
        val isAvailableOnDemand: Boolean,
        val isAvailableInLiveBuffer: Boolean
    ) : EpgEntryUiModel

    data object HeaderEntry : EpgEntryUiModel
}
