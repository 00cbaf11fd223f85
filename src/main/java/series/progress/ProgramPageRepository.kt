/*
 * Groups the progress and program page APIs with a state flow that holds the latest loaded program
 * page.
 */
package series.progress

import app.progress.PlaybackProgressApi
import kotlinx.coroutines.flow.MutableStateFlow
import app.catalog.network.ProgramPageApi
import no.renrolor.tv.library.series.data.network.model.program.ProgramPageDto

class ProgramPageRepository(
    val progressRepository: PlaybackProgressApi,
    val programPageApi: ProgramPageApi
) {
    /**
     * Null until a page has been loaded and published.
     */
    val progress = MutableStateFlow<ProgramPageDto?>(null)
}
