package app.navigation

import androidx.navigation.NavController
import no.renrolor.tv.core.common.navigation.model.RootNavigationModel

/**
 * Returns to [root]'s screen, dropping every screen opened above it; the root itself stays.
 */
fun NavController.navigateBackTo(root: RootNavigationModel.Portable) {
    popBackStack(root, inclusive = false)
}
