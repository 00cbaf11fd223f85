package app.listpref

import N3.c0_2

import a0.k0_2

import android.app.Activity

import no.renrolor.innlogging.androidservice.activityresult.addChildProfile
import no.renrolor.innlogging.androidservice.activityresult.editUser
import no.renrolor.innlogging.androidservice.activityresult.logout
import no.renrolor.tv.core.common.navigation.model.NavigationTarget

import settingsactions.SettingsClick
import settingsactions.handleSettingsClick

import statecallbacks.StateLambdas

class SettingsClickHandler(
    val launcher: e.i_2,
    val viewModel: SettingsViewModelPortable,
    val activity: Activity,
    val childProfileState: k0_2<ChildProfile?>,
    val onNavigate: (NavigationTarget, c0_2?) -> Unit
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
