/*
 * Loads a program page and attaches watch progress to it. An Unsafe or Gone response ends the call
 * with an UnsafeContentException that carries the response's display message, if any. For a Safe
 * page, the server supplies progress through its progress link, unless a local playback position
 * is given, in which case progress is built from that position. The resulting page is then
 * published to the repository's shared progress state.
 */
package series.progress

import adapters.content.ContentResult
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.renrolor.tv.core.common.Progress
import no.renrolor.tv.core.common.ProgressDto
import no.renrolor.tv.library.series.data.network.model.program.ProgramPageDto
import no.renrolor.tv.library.series.domain.exception.UnsafeContentException

class GetProgramPageContinuation(
    private val programPageRepository: ProgramPageRepository,
    private val programId: String,
    private val contentGroup: String?,
    private val ageRestriction: String?,
    private val playbackPosition: kotlin.time.Duration?
) {

    suspend fun getProgramPage(): ProgramPageDto {
        return when (val result = programPageRepository.programPageApi.fetchProgramPage(programId, contentGroup, ageRestriction)) {
            // Response resulted as an appropriateness violation
            is ContentResult.Unsafe -> {
                throw UnsafeContentException(result.value?.inappropriateContent?.displayMessage)
            }
            is ContentResult.Gone -> {
                // A page that is gone is reported with the same exception type but uses the
                // unavailable-content message.
                throw UnsafeContentException(result.value?.unavailableContent?.displayMessage)
            }
            is ContentResult.Safe -> {
                result.value.run {
                    if (playbackPosition == null) {
                        // With no local position, the progress link is fetched on the IO
                        // dispatcher, and that page becomes the result of run.
                        return@run withContext(Dispatchers.IO) {
                            AppendProgressContinuation(this@run, programPageRepository).appendProgress()
                        }
                    }

                    val progressSeconds = playbackPosition.inWholeSeconds
                    // Share of the program watched, for example 90 seconds into a 600-second
                    // program gives 90 / 600 * 100 = 15.
                    val progressPercentage = (progressSeconds.toFloat() / moreInformation.duration.seconds) * 100

                    // Progress starts from the empty template and is marked in progress; toInt
                    // truncates the percentage, and the position becomes a java.time.Duration from
                    // its whole seconds and nanoseconds.
                    copy(progressDto =
                        ProgressDto.EMPTY.copy(
                            progress = Progress.IN_PROGRESS,
                            inProgress =
                            ProgressDto.InProgressProgram(
                                percentage = progressPercentage.toInt(),
                                time = playbackPosition.toComponents { seconds, nanoseconds ->
                                    Duration.ofSeconds(seconds, nanoseconds.toLong())
                                }
                            )
                        )
                    )
                }
            }
        }.also {
            // Only a Safe result gets here, because the other branches throw, so observers of
            // progress see the latest loaded page.
            programPageRepository.progress.value = it
        }
    }
}
