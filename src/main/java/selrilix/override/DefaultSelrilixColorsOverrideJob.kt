/*
 * Turns each emitted colour set into an override. It takes the set's default base colours,
 * converts them to Compose colours, and registers them under one id until the owning job is
 * cancelled.
 */
package selrilix.override

import app.theme.toComposeColors
import selrilix.SelrilixService
import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.tv.core.ui.theme.DefaultSelrilixColorSet

internal class DefaultSelrilixColorsOverrideJob(
    private val handler: SelrilixService,
    private val id: String
) {
    suspend operator fun invoke() {
        // Suspends while collecting. Ending it relies on cancelling the launched job.
        handler.selrilixRepository.colorsState.collect(ColorsCollector(handler, id))
    }

    class ColorsCollector(
        private val handler: SelrilixService,
        private val id: String
    ) : FlowCollector<DefaultSelrilixColorSet> {
        override suspend fun emit(value: DefaultSelrilixColorSet) {
            val defaultColor = value.default
                .base
                .toComposeColors()

            // Reusing the id means each emission replaces the previous override rather than adding
            // another.
            handler.setOverride(defaultColor, id)
        }
    }
}
