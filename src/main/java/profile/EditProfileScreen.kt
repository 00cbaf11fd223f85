package profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.common.NavigationModel
import app.navigation.EditProfileNavigation
import no.renrolor.tv.core.common.navigation.model.EditProfileNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv

/**
 * TV route host: closing goes up the nav graph, and legacy models are mapped to their TV routes.
 */
@Composable
fun EditProfileScreen(
    model: EditProfileNavigationModelTv,
    navigateUp: () -> Unit,
    navigate: (NavigationModelTv) -> Unit,
) {
    val navigateTo: (NavigationModel) -> Unit = remember(navigate) {
        { it.createTvNavigationModel()?.let(navigate) }
    }
    EditProfileNavigation(model, onDestroyFragment = navigateUp, navigateTo = navigateTo)
}
