/*
 * Adds watch progress to a program page: when the page has a progress link, that link is fetched
 * and the result is stored on a copy of the page.
 */
package series.progress

import no.renrolor.tv.core.common.ProgressDto
import no.renrolor.tv.library.series.data.network.model.program.ProgramPageDto

class AppendProgressContinuation(
    private val programPageDto: ProgramPageDto,
    private val programPageRepository: ProgramPageRepository
) {

    suspend fun appendProgress(): ProgramPageDto {
        var newProgramPageDto = programPageDto
        val progressLink = programPageDto.links.progress

        if (progressLink != null) {
            // The input page is never changed; a copy is returned, and a page with no progress
            // link is returned unchanged.
            newProgramPageDto = programPageDto.copy(
                progressDto = programPageRepository.progressRepository.fetchTemplatedLink(progressLink) as ProgressDto?
            )
        }

        return newProgramPageDto
    }
}
