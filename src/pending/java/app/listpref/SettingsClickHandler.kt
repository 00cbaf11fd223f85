package app.listpref

import androidx.navigation.NavOptions

import androidx.compose.runtime.MutableState

import android.app.Activity

import no.renrolor.innlogging.androidservice.activityresult.addChildProfile
import no.renrolor.innlogging.androidservice.activityresult.editUser
import no.renrolor.innlogging.androidservice.activityresult.logout
import no.renrolor.tv.core.common.navigation.model.NavigationTarget

import navigation.compose.SettingsClick
import settingsactions.handleSettingsClick

import statecallbacks.StateLambdas

class SettingsClickHandler(
    val launcher: androidx.activity.result.ActivityResultLauncher<no.renrolor.innlogging.androidservice.activityresult.LoginInteraction>,
    val viewModel: SettingsViewModelPortable,
    val activity: Activity,
    val childProfileState: MutableState<ChildProfile?>,
    val onNavigate: (NavigationTarget, NavOptions?) -> Unit
) : Function1<Any?, Any?>
{
    override fun invoke(p1: Any?): Any? {
        val optionSelected: SettingsClick = p1 as SettingsClick

        // account actions go through the login launcher, everything else is handled by the settings actions
        when(optionSelected.ordinal) {
            2 -> launcher.logout()
            3 -> launcher.editUser()

            18 -> launcher.addChildProfile()
            else ->
                handleSettingsClick(
                    optionSelected,
                    StateLambdas(3, childProfileState),
                    viewModel,
                    activity,
                    DispatchLambda(0, onNavigate)
                )
        }
        return Unit
    }
}
