package app.listpref

import N3.c0_2

import a0.E0_2
import a0.h_2
import a0.i_2
import a0.k0_2

import analytics.Screen
import analytics.trackScreenView

import android.app.Activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import common.SharedLambdas

import core.ProfileHandler

import dialogcallbacks.DialogLambdas

import kotlin.reflect.KFunction

import launchers.rememberAccountLauncher

import no.renrolor.innlogging.androidservice.activityresult.editChildProfile
import no.renrolor.tv.core.common.navigation.model.NavigationTarget

import recompose.RecomposeLambdas

import viewmodelcallbacks.ViewModelLambdas

fun SettingsScreen(onNavigate: (NavigationTarget, c0_2?) -> Unit, onBack: () -> Unit, composer: h_2, changed: Int) {

    val composer: i_2 = composer.q(983451839)

    val dirty =
        (if (composer.m(onNavigate)) 4 else 2) or changed or (if (composer.m(onBack)) 32 else 16)

    // The body is skipped only when both callbacks are unchanged (mask 0x13 equal to 18) and
    // skipping is allowed.
    if ((dirty and 0x13) == 18 && composer.u()) {

        composer.w()
    } else {

        composer.K(-1614864554)

        // A ViewModelStoreOwner is required. Without one, the screen throws instead of making an
        // unscoped view model.
        val ownerState: ViewModelStoreOwner = n2.a_2.a(composer) ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")


        val storeOwnerState = Hj.a_2.a(ownerState)

        val storeState = pj.b_2.a(composer)

        val resolvedViewModel: ViewModel =
            Hj.b_2.a(
                SettingsViewModelPortable::class,
                ownerState.viewModelStore,
                storeOwnerState,
                storeState,
                null
            )


        composer.T(false)

        val viewModel = resolvedViewModel as SettingsViewModelPortable

        composer.K(1849434622)
        var initialState = composer.g()
        if (initialState === h_2.a_2.a) {
            // The child profile state starts from a remembered initializer, so it survives
            // recomposition.
            initialState = SharedLambdas(2)
            composer.C(initialState)
        }
        composer.T(false)

        val childProfileState =
            Fa.a_2.k(
                emptyArray<Any>(),
                null,
                initialState as () -> Any?,
                composer,
                3072,
                6
            ) as k0_2<ChildProfile?>

        // The current Activity must be available, otherwise this throws before any handler is
        // built.
        val contextState =
            (composer.i(e.f_2.a_5) ?: throw IllegalArgumentException("Required value was null.")) as Activity

        // These two bits record whether onNavigate changed. The value 4 means it changed, which
        // forces the click handler to be rebuilt.
        val onNavigateBits = dirty and 0xe

        val launcher: e.i_2 =
            rememberAccountLauncher(
                onNavigate,
                true,
                null,
                composer,
                onNavigateBits or 0x30,
                4
            )

        val itemsState =
            k2.b_2.a(
                viewModel.settingsItems,
                emptyList<SettingsItem>(),
                composer,
                48
            )

        val items =
            itemsState.value as List<SettingsItem>

        composer.K(-1224400529)
        val onSettingsClick =
            (composer.m(launcher)

                    or composer.J(childProfileState)

                    or composer.m(viewModel)

                    or composer.m(contextState)

                    or (onNavigateBits == 4))

        var settingsClick =
            composer.g()

        // The handler is rebuilt when any of the things it captures changes, so it never holds a
        // stale launcher, view model, activity or state.
        if (onSettingsClick || settingsClick === h_2.a_2.a) {


            settingsClick = SettingsClickHandler(
                launcher,
                viewModel,
                contextState,
                childProfileState,
                onNavigate
            )

            composer.C(settingsClick)
        }

        val settingsClick2 = settingsClick as (Any?) -> Any?

        composer.T(false)

        composer.K(5004770)

        val editProfile =
            composer.m(launcher)

        var editProfileState =
            composer.g()

        if (editProfile || editProfileState === h_2.a_2.a) {

            // The bound reference is remembered per launcher instance.
            val editChildProfileState = launcher::editChildProfile


            composer.C(editChildProfileState)

            editProfileState = editChildProfileState
        }

        val edit = editProfileState as KFunction<*>

        composer.T(false)

        // The shift by 6 moves onBack's change bits into the position SettingsContent expects,
        // masked with 0x1c00.
        SettingsContent(
            items,
            settingsClick2,
            edit as (String) -> Unit,
            onBack,
            composer,
            (dirty shl 6) and 0x1c00
        )
        val childProfileStateNow =
            childProfileState.value

        composer.K(204465346)
        // The child profile dialog exists only while a profile is selected. Setting the state back
        // to null removes it.
        if (childProfileStateNow != null) {
            val logDebugState: Dj.a_2 =
                S7.q_2.a(
                    composer,
                    -1168520582,
                    composer,
                    -1633490746
                )

            val deleteChildAvatarClickState =
                composer.J(null)

            val deleteChildAvatarClickState2 =
                composer.J(logDebugState) or deleteChildAvatarClickState

            var deleteChildAvatarClick =
                composer.g()

            if (deleteChildAvatarClickState2 || deleteChildAvatarClick === h_2.a_2.a) {

                // The ProfileHandler is resolved once and remembered until the resolver changes.
                deleteChildAvatarClick =
                    logDebugState.b(
                        ProfileHandler::class,
                        null,
                        null
                    )

                composer.C(deleteChildAvatarClick)
            }


            composer.T(false)

            composer.T(false)

            val deleteChildAvatarClick2 = deleteChildAvatarClick as ProfileHandler

            composer.K(5004770)

            val onDeleteChildAchievements =
                composer.J(childProfileState)

            var onDeleteChildAchievementsState =
                composer.g()

            if (onDeleteChildAchievements || onDeleteChildAchievementsState === h_2.a_2.a) {


                // The dismiss lambda captures the state holder, so that it can clear the selected
                // profile.
                val dismissLambda = DialogLambdas(1, childProfileState)

                composer.C(dismissLambda)

                onDeleteChildAchievementsState = dismissLambda
            }

            val onDeleteChildAchievements2 = onDeleteChildAchievementsState as () -> Any?

            composer.T(false)

            composer.K(-1224400529)

            val isFetchingChildProfilesState =
                composer.m(childProfileStateNow)

            val contextState2 =
                isFetchingChildProfilesState or composer.m(deleteChildAvatarClick2)

            val isFetchingChildProfilesState2 =
                contextState2 or composer.m(contextState)

            val event =
                isFetchingChildProfilesState2 or composer.m(viewModel)

            var onDeleteChildAvatarClickState =
                composer.g()

            // The action is rebuilt whenever the profile, handler, activity or view model changes.
            if (event || onDeleteChildAvatarClickState === h_2.a_2.a) {


                val eventState =
                    ChildProfileAction(
                        childProfileStateNow,
                        deleteChildAvatarClick2,
                        contextState,
                        viewModel
                    )

                composer.C(eventState)

                onDeleteChildAvatarClickState = eventState
            }


            val onDeleteChildAvatarClick2 = onDeleteChildAvatarClickState as () -> Any?


            composer.T(false)

            ChildProfileDialog(
                onDeleteChildAchievements2,
                onDeleteChildAvatarClick2,
                childProfileStateNow,
                composer,
                0
            )
        }


        composer.T(false)

        trackScreenView(
            Screen.Settings,
            null,
            false,
            composer,
            6,
            6
        )
        val event2 =
            Lifecycle.Event.ON_RESUME

        composer.K(5004770)

        val onDeleteChildAchievements3 =
            composer.m(viewModel)

        var onDeleteChildAchievementsState2 =
            composer.g()

        if (onDeleteChildAchievements3 || onDeleteChildAchievementsState2 === h_2.a_2.a) {


            val resumeLambda =
                ViewModelLambdas(5, viewModel)

            composer.C(resumeLambda)

            onDeleteChildAchievementsState2 = resumeLambda
        }


        val onCallbackStateChanged =
            onDeleteChildAchievementsState2 as () -> Any?


        composer.T(false)

        // The settings are refreshed through the view model on every ON_RESUME, not only on first
        // composition.
        k2.l_2.a(
            event2,
            null,
            onCallbackStateChanged,
            composer,
            6
        )
    }

    val endScope: E0_2? =
        composer.V()

    if (endScope != null) {


        // A recompose hook is registered so this screen can be redrawn with the same arguments.
        endScope.d =


            RecomposeLambdas(changed, 2, onBack, onNavigate)
    }
}
