/*
 * Maps a nullable progress DTO to one of three UI states; the started states carry accessibility
 * text, and partial progress also carries a percentage for the progress bar.
 */
package app.progress2

import no.renrolor.tv.core.common.Progress
import no.renrolor.tv.core.common.ProgressDto

sealed class ProgressState {
    data class InProgress(
        val progress: Int,
        val progressAccessibilityValue: String
    ) : ProgressState()

    data object NotStarted : ProgressState()
    data class Finished(
        val progressAccessibilityValue: String
    ) : ProgressState()

    companion object Factory {
        fun fromProgressDto(progressDto: ProgressDto?): ProgressState {
            if (progressDto == null) {
                return NotStarted
            }

            val progress = progressDto.progress

            return when (progress) {
                // Unknown progress is shown the same way as not started.
                Progress.UNKNOWN -> NotStarted
                Progress.NOT_STARTED -> NotStarted
                // A null accessibility value becomes an empty string.
                Progress.FINISHED -> Finished(progressDto.accessibilityValue.orEmpty())
                Progress.IN_PROGRESS -> {
                    val progressPercentage = progressDto.inProgress?.percentage ?: 0
                    // A missing or zero percentage falls back to NotStarted; for example, a null
                    // inProgress gives 0.
                    if (progressPercentage < 1) {
                        NotStarted
                    } else {
                        // Small values are raised to 5 so the bar stays visible: 3 becomes 5,
                        // while 40 stays 40.
                        val progressPercentageForProgressBar =
                            if (progressPercentage < 5) 5 else progressPercentage
                        InProgress(
                            progressPercentageForProgressBar,
                            progressDto.accessibilityValue.orEmpty()
                        )
                    }
                }
            }
        }
    }
}
