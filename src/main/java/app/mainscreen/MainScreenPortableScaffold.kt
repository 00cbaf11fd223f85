/*
 * Hosts MainScreen inside scaffold padding and hands it three navigation callbacks bundled in
 * NavigationActions. Each callback is remembered against the objects it captures. This way
 * MainScreen receives the same instances across recompositions until one of those inputs is
 * replaced. The two navigate handlers share the same six inputs. They differ only in whether the
 * caller may supply NavOptions.
 */
package app.mainscreen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.navhost.MainScreen
import no.renrolor.tv.core.common.navigation.model.RootNavigationModel
import no.renrolor.tv.core.profiles.ProfileProvider
import no.renrolor.tv.library.chromecast.ChromecastPlayer
import selrilix.SelrilixService

@Composable
internal fun MainScreenPortableScaffold(
    padding: PaddingValues,
    navModelState: State<NavBackStackEntry?>,
    portableState: State<Any?>,
    profileProvider: ProfileProvider,
    chromecastPlayer: ChromecastPlayer,
    navController: NavHostController,
    selrilixService: SelrilixService,
    navigationModel: RootNavigationModel.Portable,
) {
    // Navigates with no options; its keys match the options variant so both are rebuilt together.
    val navigateFunctionRef = remember(navModelState, profileProvider, chromecastPlayer, portableState, navController, selrilixService) {
        ScaffoldNavigateFunctionRef(
            profileProvider,
            chromecastPlayer,
            navController,
            selrilixService,
            navModelState,
            portableState
        )
    }
    val navigateWithOptionsRef = remember(navModelState, profileProvider, chromecastPlayer, portableState, navController, selrilixService) {
        NavigateWithOptionsRef(
            profileProvider,
            chromecastPlayer,
            navController,
            selrilixService,
            navModelState,
            portableState
        )
    }
    // Needs only the controller, so it survives changes to the other inputs.
    val navigateUpRef = remember(navController) { NavigateUpRef(navController) }

    MainScreen(
        navController,
        navigationModel,
        Modifier.padding(padding),
        null,
        null,
        null,
        null,
        null,
        null,
        NavigationActions(
            onNavigate = navigateFunctionRef,
            onNavigateWithNavOptions = navigateWithOptionsRef,
            onNavigateUp = navigateUpRef
        )
    )
}
