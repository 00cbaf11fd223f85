package app.navigation

import androidx.navigation.NavController
import no.renrolor.tv.core.common.navigation.model.RootNavigationModel

/**
 * Returns to [root]'s screen, dropping every screen opened above it; the root itself stays. A back
 * stack without it (a deep link's, which starts a new one) is replaced by the root.
 */
fun NavController.navigateBackTo(root: RootNavigationModel.Portable) {
    if (!popBackStack(root, inclusive = false)) navigate(root) { popUpTo(0) { inclusive = true } }
}
