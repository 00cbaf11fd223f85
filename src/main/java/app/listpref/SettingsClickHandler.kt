/*
 * Routes each settings click: three choices start login flows on the launcher, and the rest go to
 * handleSettingsClick with the dialog state, view model, activity and a navigation callback.
 */
package app.listpref

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.navigation.NavOptions

import android.app.Activity

import no.renrolor.innlogging.androidservice.activityresult.LoginInteraction
import no.renrolor.innlogging.androidservice.activityresult.addChildProfile
import no.renrolor.innlogging.androidservice.activityresult.editUser
import no.renrolor.innlogging.androidservice.activityresult.logout
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable as NavigationTarget

import navigation.compose.SettingsClick
import settingsactions.handleSettingsClick

class SettingsClickHandler(
    val launcher: ActivityResultLauncher<LoginInteraction>,
    val viewModel: SettingsViewModel,
    val activity: Activity,
    val dialogState: MutableState<ListPrefDialogModel?>,
    val onNavigate: (NavigationTarget, NavOptions?) -> Unit
) : Function1<Any?, Any?>
{
    override fun invoke(p1: Any?): Any? {
        // An argument that is not a SettingsClick throws here, before any action runs.
        val optionSelected: SettingsClick = p1 as SettingsClick

        // account actions go through the login launcher, everything else is handled by the settings actions
        when(optionSelected.ordinal) {
            // Branches on ordinal, so reordering the SettingsClick constants silently changes
            // which click logs out, edits the user or adds a child profile.
            2 -> launcher.logout()
            3 -> launcher.editUser()

            // Other ordinals fall through to handleSettingsClick, whose navigation callback is a
            // kind-0 DispatchLambda that calls onNavigate only when the clicked item yields a
            // navigation model.
            18 -> launcher.addChildProfile()
            else ->
                handleSettingsClick(
                    optionSelected,
                    dialogState,
                    viewModel,
                    activity,
                    DispatchLambda(0, onNavigate)
                )
        }
        return Unit
    }
}
