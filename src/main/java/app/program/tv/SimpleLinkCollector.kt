/*
 * Forwards each emitted SimpleLinkDto to the Selrilix service's setSelrilixBasedOnContent, always
 * passing false as the second argument.
 */
package app.program.tv

import selrilix.SelrilixService
import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.tv.core.common.SimpleLinkDto

internal class SimpleLinkCollector (
    private val selrilixController: SelrilixService,
) : FlowCollector<SimpleLinkDto> {
    override suspend fun emit(value: SimpleLinkDto) {
        selrilixController.setSelrilixBasedOnContent(value, false)
    }
}
