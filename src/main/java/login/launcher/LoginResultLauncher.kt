/*
 * Composable that builds a launcher for the login interaction contract and routes its results
 * through a LoginResultHandler. The handler gets the login service and profile store from Koin, a
 * coroutine scope tied to this composition, and the caller's navigation and result callbacks.
 */
package login.launcher

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavOptions as NavBackStackArgs
import app.profile.data.ProfileStore
import no.renrolor.innlogging.androidservice.activityresult.LoginInteractionContract
import no.renrolor.innlogging.androidservice.activityresult.LoginInteraction
import no.renrolor.innlogging.androidservice.activityresult.LoginInteractionResult
import no.renrolor.innlogging.library.LoginService
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable as NavigationModel
import org.koin.compose.koinInject
import androidx.compose.runtime.rememberCoroutineScope

@Composable
fun rememberLoginResultLauncher(
    navigate: (NavigationModel, NavBackStackArgs) -> Unit,
    requiresLogin: Boolean = false,
    onResult: (LoginInteractionResult) -> Unit = {},
): ManagedActivityResultLauncher<LoginInteraction, LoginInteractionResult> {
    val loginService = koinInject<LoginService>()
    // Coroutines the handler launches run in this scope, so they are cancelled when this
    // composable leaves the composition.
    val scope = rememberCoroutineScope()
    val navigator = koinInject<ProfileStore>()
    // The keys include both lambdas, so a caller that passes new lambda instances on each
    // recomposition gets a new handler, which starts without the old one's session job.
    val resultHandler = remember(
        scope,
        loginService,
        requiresLogin,
        navigator,
        navigate,
        onResult
    ) {
        LoginResultHandler(
            scope,
            requiresLogin,
            navigator,
            onResult,
            loginService,
            navigate,
        )
    }
    return rememberLauncherForActivityResult(
        contract = LoginInteractionContract(),
        onResult = resultHandler,
    )
}
