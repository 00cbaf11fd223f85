package series.progress

import kotlin.time.Duration
import no.renrolor.tv.library.series.data.network.model.program.ProgramPageDto

/**
 * Loads the program page and publishes it to [ProgramPageRepository.progress]; with a known
 * [playbackPosition] the progress is computed locally instead of fetched.
 */
suspend fun ProgramPageRepository.getProgramPage(
    programId: String,
    contentGroup: String?,
    ageRestriction: String?,
    playbackPosition: Duration? = null,
): ProgramPageDto = GetProgramPageContinuation(this, programId, contentGroup, ageRestriction, playbackPosition).getProgramPage()
