package app.login4

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavOptions
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.UserProfilesNavigationModelPortable

/** What a login prompt shows (my content's sheet or dialog): the profiles, leading to [navigationModel]'s target. */
interface LoginScreenContent {
    @Composable
    fun Content(
        onNavigateWithNavOptions: (NavigationModelPortable, NavOptions) -> Unit,
        navigationModel: UserProfilesNavigationModelPortable,
        modifier: Modifier,
    )
}
