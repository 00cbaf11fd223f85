/*
 * A colour source for previews: both flows hold the default set's base colours. Each property read
 * builds a new flow, so the values never change and no state is shared between reads.
 */
package app.theme

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import no.renrolor.tv.core.ui.theme.SelrilixColorSets
import toast.ToastStateFlows

class ThemeStateProvider : ToastStateFlows {
    override val stateFlow: StateFlow<SelrilixComposeColors>
        get() = MutableStateFlow(SelrilixColorSets.defaultColorSet.default.base.toComposeColors())
    override val eventFlow: StateFlow<SelrilixComposeColors>
        get() = MutableStateFlow(SelrilixColorSets.defaultColorSet.default.base.toComposeColors())

}
