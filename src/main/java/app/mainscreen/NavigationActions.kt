package app.mainscreen

import androidx.navigation.NavOptions
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

/**
 * What the phone's screens navigate with: open a model, open it with options, go back up.
 */
data class NavigationActions(
    val onNavigate: (NavigationModelPortable) -> Unit,
    val onNavigateWithNavOptions: (NavigationModelPortable, NavOptions?) -> Unit,
    val onNavigateUp: () -> Unit,
)
