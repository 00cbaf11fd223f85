package fargerikcolors

import androidx.lifecycle.ViewModel
import app.theme.SelrilixComposeColors
import kotlinx.coroutines.flow.StateFlow
import selrilix.SelrilixService

/**
 * Exposes the current selrilix colours of [SelrilixService] to a screen.
 */
class SelrilixColorsViewModel(selrilixService: SelrilixService) : ViewModel() {
    val colorsFlow: StateFlow<SelrilixComposeColors> = selrilixService.colorsFlow
}
