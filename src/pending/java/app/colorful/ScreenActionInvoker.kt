/*
 * Maps an integer kind to one action on an untyped target and returns that action's result: Unit,
 * a Modifier, a Boolean or whatever the called function returns. The target is cast to the type
 * each kind expects, so every kind must be paired with a target of the matching type, or the cast
 * throws ClassCastException.
 */
package app.colorful

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.di4.NavBackStackArgs
import app.film.navigation.FilmNavigation
import app.film.ui.UiEvent
import app.navigation2.EpgNavigationModelPortable
import app.pages.navigation.PageFragment
import app.preferences.SettingsViewModel
import app.profile.data.SessionState
import profilepicker.ProfilePickerController
import app.shimmer.shimmerPulse
import no.renrolor.innlogging.androidservice.ui.LoginActivity
import no.renrolor.tv.core.common.navigation.model.FilmNavigationModel
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

// Runs one of several small screen actions, picked by kind, on the captured target.
internal class ScreenActionInvoker(
    private val kind: Int,
    private val target: Any?,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        when (kind) {
            // Kinds 0, 2, 3 and 4 only run side effects and return Unit explicitly, so the when
            // expression still yields a value for every branch.
            0 -> {
                (target as (NavigationModelPortable, NavBackStackArgs?) -> Unit)(EpgNavigationModelPortable, null)
                Unit
            }
            1 -> Modifier.shimmerPulse(
                target as Shape,
            )
            2 -> {
                (target as PageFragment).getViewModel().reload()
                Unit
            }
            3 -> {
                val vm = target as SettingsViewModel
                // Clears the current settings state to null first, then asks the view model to
                // rebuild it.
                vm.uiStateFlow.value = null
                vm.updateSettingsUiModel()
                Unit
            }
            4 -> {
                (target as (UiEvent) -> Unit)(UiEvent.DismissLoginSheet)
                Unit
            }
            5 -> FilmNavigation.route(target as FilmNavigationModel)
            // Kind 6 returns the result of LoginActivity.l for the given activity. Any other kind,
            // negative values included, falls to the last branch, which returns true unless the
            // profile picker's session is SignedOut.
            6 -> LoginActivity.l(target as LoginActivity)
            else -> (target as ProfilePickerController)
                .loginRepository
                .getSession() != SessionState.SignedOut
        }
}
