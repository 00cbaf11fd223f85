/*
 * Carries the display data for one row in a live guide, with value equality written by hand.
 * equals and hashCode read the same six properties, so equal items always hash alike.
 */
package app.epg

import kotlinx.collections.immutable.ImmutableList
import media.Image
import java.time.Instant

/**
 * A plain class rather than a data class, so no copy or component functions exist.
 */
class LiveEpgProgramItemUiModel(
    val title: String,
    val timeText: String,
    val programType: ProgramType,
    val actualStartTime: Instant,
    val isThisProgramCurrentlyPlayingInLiveBuffer: Boolean,
    val images: ImmutableList<Image>,
) {
    /**
     * Two items are equal only when all six properties match, checked in declaration order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveEpgProgramItemUiModel) return false

        if (title != other.title) return false
        if (timeText != other.timeText) return false
        if (programType != other.programType) return false
        if (actualStartTime != other.actualStartTime) return false
        if (isThisProgramCurrentlyPlayingInLiveBuffer != other.isThisProgramCurrentlyPlayingInLiveBuffer) return false
        // Image lists compare by their own equals, so order and contents both matter.
        return images == other.images
    }

    /**
     * Field hashes are folded in the same order as equals, each step multiplying by 31.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + timeText.hashCode()
        result = 31 * result + programType.hashCode()
        result = 31 * result + actualStartTime.hashCode()
        result = 31 * result + isThisProgramCurrentlyPlayingInLiveBuffer.hashCode()
        result = 31 * result + images.hashCode()
        return result
    }

    /**
     * Prints every property by name, in the style a data class would produce.
     */
    override fun toString(): String {
        return "LiveEpgProgramItemUiModel(" +
            "title=$title, " +
            "timeText=$timeText, " +
            "programType=$programType, " +
            "actualStartTime=$actualStartTime, " +
            "isThisProgramCurrentlyPlayingInLiveBuffer=$isThisProgramCurrentlyPlayingInLiveBuffer, " +
            "images=$images" +
        ")"
    }
}
