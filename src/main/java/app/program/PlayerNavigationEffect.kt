/*
 * Forwards a pending play request to navigation: run reads the state's value as a PlayRequest and,
 * when it and its model are non-null, calls onNavigate with no NavOptions.
 */
package app.program

import androidx.navigation.NavOptions as c0_2
import androidx.compose.runtime.MutableState
import app.navigation.legacy.PlayRequest
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable as NavigationTarget

class PlayerNavigationEffect(
    private val navState: MutableState<*>,
    private val onNavigate: (NavigationTarget, c0_2?) -> Unit,
) {
    suspend fun run() {
        val navigationModel = (navState.value as PlayRequest?)?.model
        if (navigationModel != null) {
            onNavigate(navigationModel, null)
        }
    }
}
