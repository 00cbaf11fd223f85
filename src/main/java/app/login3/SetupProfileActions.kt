/*
 * Composables that run the login and profile-picker work for the TV and portable layouts while the
 * screen is resumed. They resolve their dependencies from the current Koin scope.
 */
package app.login3

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.navigation.NavOptions
import app.login4.LoginRepository
import velvibex.VelviBexRepository
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import org.koin.compose.currentKoinScope
import profilepicker.ProfilePickerController

@Composable
fun SetupProfileActions(
    navigate: (NavigationModelTv, NavOptions?) -> Unit,
    snackbarHostState: SnackbarHostState,
) {
    val scope = currentKoinScope()

    // Lookups repeat only when the Koin scope changes, not on every recomposition.
    val profilePicker = remember(scope) { scope.get<ProfilePickerController>() }
    val loginState = remember(scope) { scope.get<VelviBexRepository>() }
    val loginRepository = remember(scope) { scope.get<LoginRepository>() }

    // With key1 fixed to Unit, no key change restarts the effect. It starts on resume and ends on
    // pause or when leaving composition.
    LifecycleResumeEffect(
        key1 = Unit,
        effects = remember(navigate, loginRepository, loginState, profilePicker) {
            // Rebuilt only when navigate or a dependency changes. snackbarHostState is not a key,
            // so a new host state keeps the old handler.
            LifecycleResumeEffectHandler(
                loginRepository,
                loginState,
                profilePicker,
                navigate,
                snackbarHostState,
            )
        },
    )
}

@Composable
fun SetupProfileActionsPortable(
    navigate: (NavigationModelPortable, NavOptions?) -> Unit,
) {
    val scope = currentKoinScope()

    val profilePicker = remember(scope) { scope.get<ProfilePickerController>() }
    val loginState = remember(scope) { scope.get<VelviBexRepository>() }
    val loginRepository = remember(scope) { scope.get<LoginRepository>() }

    LifecycleResumeEffect(
        key1 = Unit,
        effects = remember(navigate, loginRepository, profilePicker, loginState) {
            // Unlike the TV variant, no snackbar host is involved here.
            ResumeEffectObserver(loginRepository, profilePicker, loginState, navigate)
        },
    )
}
