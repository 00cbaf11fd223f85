/*
 * Holds one row of the channel schedule as fetchEpg builds it: display text, poster images,
 * timeline, navigation target, planned start, duration and playability. Equality, hashing and text
 * form cover all nine fields, the way a data class would.
 */
package app.epg.ui

import app.common.ImageSelector
import app.common.NavigationModel
import epg.Timeline
import java.time.Instant
import kotlin.time.Duration
import kotlinx.collections.immutable.PersistentList

class SuperEpgEntry(
    val title: String,
    val plannedStartTime: String,
    val images: PersistentList<ImageSelector.Image>,
    val timeline: Timeline,
    val transmissionGroupTitle: String?,
    val navigationModel: NavigationModel,
    val start: Instant,
    val duration: Duration,
    val isPlayable: Boolean
) {
    /**
     * Two entries are equal only when every field matches, and images and navigationModel are
     * compared with their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SuperEpgEntry && title == other.title && plannedStartTime == other.plannedStartTime && images == other.images && timeline == other.timeline && transmissionGroupTitle == other.transmissionGroupTitle && navigationModel == other.navigationModel && start == other.start && duration == other.duration && isPlayable == other.isPlayable
    }

    /**
     * Folds the fields in declaration order with multiplier 31, counting a null group title as 0.
     * Entries that are equal therefore always get the same hash.
     */
    override fun hashCode(): Int = (((((((title.hashCode() * 31 + plannedStartTime.hashCode()) * 31 + images.hashCode()) * 31 + timeline.hashCode()) * 31 + (transmissionGroupTitle?.hashCode() ?: 0)) * 31 + navigationModel.hashCode()) * 31 + start.hashCode()) * 31 + duration.hashCode()) * 31 + isPlayable.hashCode()

    override fun toString(): String = "SuperEpgEntry(title=" + title + ", plannedStartTime=" + plannedStartTime + ", images=" + images + ", timeline=" + timeline + ", transmissionGroupTitle=" + transmissionGroupTitle + ", navigationModel=" + navigationModel + ", start=" + start + ", duration=" + duration + ", isPlayable=" + isPlayable + ")"
}
