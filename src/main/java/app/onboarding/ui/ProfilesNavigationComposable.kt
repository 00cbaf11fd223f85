/*
 * Implements LoginScreenContent by rendering UserProfilesContent, imported under the alias
 * UserProfilesScreen, and passes the navigate callback, the user profiles navigation model and the
 * modifier straight through.
 */
package app.onboarding.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavOptions
import app.login4.LoginScreenContent
import app.ui.content.UserProfilesContent as UserProfilesScreen
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.UserProfilesNavigationModelPortable

class ProfilesNavigationComposable : LoginScreenContent {
    @Composable
    override fun Content(
        onNavigateWithNavOptions: (NavigationModelPortable, NavOptions) -> Unit,
        navigationModel: UserProfilesNavigationModelPortable,
        modifier: Modifier,
    ) {
        // The arguments are positional, so their order must match the parameter order of
        // UserProfilesContent.
        UserProfilesScreen(
            onNavigateWithNavOptions,
            navigationModel,
            modifier,
        )
    }
}
