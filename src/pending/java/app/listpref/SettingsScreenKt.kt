package app.listpref

import androidx.navigation.NavOptions

import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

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
import org.koin.core.scope.Scope
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel
import androidx.activity.compose.LocalActivity
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import org.koin.compose.currentKoinScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

fun SettingsScreen(onNavigate: (NavigationTarget, NavOptions?) -> Unit, onBack: () -> Unit, composer: Composer, changed: Int) {

    val composer: Composer = composer.startRestartGroup(983451839)

    val dirty =
        (if (composer.changedInstance(onNavigate)) 4 else 2) or changed or (if (composer.changedInstance(onBack)) 32 else 16)

    // The body is skipped only when both callbacks are unchanged (mask 0x13 equal to 18) and
    // skipping is allowed.
    if ((dirty and 0x13) == 18 && composer.skipping) {

        composer.skipToGroupEnd()
    } else {

        composer.startReplaceGroup(-1614864554)

        // A ViewModelStoreOwner is required. Without one, the screen throws instead of making an
        // unscoped view model.
        val ownerState: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")


        val storeOwnerState = defaultExtras(ownerState)

        val storeState = currentKoinScope()

        val resolvedViewModel: ViewModel =
            resolveViewModel(
                SettingsViewModelPortable::class,
                ownerState.viewModelStore, null,
                storeOwnerState, null,
                storeState,
                null
            )


        composer.endReplaceGroup()

        val viewModel = resolvedViewModel as SettingsViewModelPortable

        composer.startReplaceGroup(1849434622)
        var initialState = composer.rememberedValue()
        if (initialState === Composer.Empty) {
            // The child profile state starts from a remembered initializer, so it survives
            // recomposition.
            initialState = SharedLambdas(2)
            composer.updateRememberedValue(initialState)
        }
        composer.endReplaceGroup()

        val childProfileState =
            rememberSaveable(
                emptyArray<Any>(),
                null,
                initialState as () -> Any?,
                composer,
                3072,
                6
            ) as MutableState<ChildProfile?>

        // The current Activity must be available, otherwise this throws before any handler is
        // built.
        val contextState =
            (composer.consume(LocalActivity) ?: throw IllegalArgumentException("Required value was null.")) as Activity

        // These two bits record whether onNavigate changed. The value 4 means it changed, which
        // forces the click handler to be rebuilt.
        val onNavigateBits = dirty and 0xe

        val launcher: androidx.activity.result.ActivityResultLauncher<no.renrolor.innlogging.androidservice.activityresult.LoginInteraction> =
            rememberAccountLauncher(
                onNavigate,
                true,
                null,
                composer,
                onNavigateBits or 0x30,
                4
            )

        val itemsState =
            collectAsStateWithLifecycle(
                viewModel.settingsItems,
                emptyList<SettingsItem>(),
                composer,
                48
            )

        val items =
            itemsState.value as List<SettingsItem>

        composer.startReplaceGroup(-1224400529)
        val onSettingsClick =
            (composer.changedInstance(launcher)

                    or composer.changed(childProfileState)

                    or composer.changedInstance(viewModel)

                    or composer.changedInstance(contextState)

                    or (onNavigateBits == 4))

        var settingsClick =
            composer.rememberedValue()

        // The handler is rebuilt when any of the things it captures changes, so it never holds a
        // stale launcher, view model, activity or state.
        if (onSettingsClick || settingsClick === Composer.Empty) {


            settingsClick = SettingsClickHandler(
                launcher,
                viewModel,
                contextState,
                childProfileState,
                onNavigate
            )

            composer.updateRememberedValue(settingsClick)
        }

        val settingsClick2 = settingsClick as (Any?) -> Any?

        composer.endReplaceGroup()

        composer.startReplaceGroup(5004770)

        val editProfile =
            composer.changedInstance(launcher)

        var editProfileState =
            composer.rememberedValue()

        if (editProfile || editProfileState === Composer.Empty) {

            // The bound reference is remembered per launcher instance.
            val editChildProfileState = launcher::editChildProfile


            composer.updateRememberedValue(editChildProfileState)

            editProfileState = editChildProfileState
        }

        val edit = editProfileState as KFunction<*>

        composer.endReplaceGroup()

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

        composer.startReplaceGroup(204465346)
        // The child profile dialog exists only while a profile is selected. Setting the state back
        // to null removes it.
        if (childProfileStateNow != null) {
            composer.startReplaceGroup(-1168520582)
            val logDebugState: Scope =
                currentKoinScope()
            composer.startReplaceGroup(-1633490746)

            val deleteChildAvatarClickState =
                composer.changed(null)

            val deleteChildAvatarClickState2 =
                composer.changed(logDebugState) or deleteChildAvatarClickState

            var deleteChildAvatarClick =
                composer.rememberedValue()

            if (deleteChildAvatarClickState2 || deleteChildAvatarClick === Composer.Empty) {

                // The ProfileHandler is resolved once and remembered until the resolver changes.
                deleteChildAvatarClick =
                    logDebugState.get(
                        ProfileHandler::class,
                        null,
                        null
                    )

                composer.updateRememberedValue(deleteChildAvatarClick)
            }


            composer.endReplaceGroup()

            composer.endReplaceGroup()

            val deleteChildAvatarClick2 = deleteChildAvatarClick as ProfileHandler

            composer.startReplaceGroup(5004770)

            val onDeleteChildAchievements =
                composer.changed(childProfileState)

            var onDeleteChildAchievementsState =
                composer.rememberedValue()

            if (onDeleteChildAchievements || onDeleteChildAchievementsState === Composer.Empty) {


                // The dismiss lambda captures the state holder, so that it can clear the selected
                // profile.
                val dismissLambda = DialogLambdas(1, childProfileState)

                composer.updateRememberedValue(dismissLambda)

                onDeleteChildAchievementsState = dismissLambda
            }

            val onDeleteChildAchievements2 = onDeleteChildAchievementsState as () -> Any?

            composer.endReplaceGroup()

            composer.startReplaceGroup(-1224400529)

            val isFetchingChildProfilesState =
                composer.changedInstance(childProfileStateNow)

            val contextState2 =
                isFetchingChildProfilesState or composer.changedInstance(deleteChildAvatarClick2)

            val isFetchingChildProfilesState2 =
                contextState2 or composer.changedInstance(contextState)

            val event =
                isFetchingChildProfilesState2 or composer.changedInstance(viewModel)

            var onDeleteChildAvatarClickState =
                composer.rememberedValue()

            // The action is rebuilt whenever the profile, handler, activity or view model changes.
            if (event || onDeleteChildAvatarClickState === Composer.Empty) {


                val eventState =
                    ChildProfileAction(
                        childProfileStateNow,
                        deleteChildAvatarClick2,
                        contextState,
                        viewModel
                    )

                composer.updateRememberedValue(eventState)

                onDeleteChildAvatarClickState = eventState
            }


            val onDeleteChildAvatarClick2 = onDeleteChildAvatarClickState as () -> Any?


            composer.endReplaceGroup()

            ChildProfileDialog(
                onDeleteChildAchievements2,
                onDeleteChildAvatarClick2,
                childProfileStateNow,
                composer,
                0
            )
        }


        composer.endReplaceGroup()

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

        composer.startReplaceGroup(5004770)

        val onDeleteChildAchievements3 =
            composer.changedInstance(viewModel)

        var onDeleteChildAchievementsState2 =
            composer.rememberedValue()

        if (onDeleteChildAchievements3 || onDeleteChildAchievementsState2 === Composer.Empty) {


            val resumeLambda =
                ViewModelLambdas(5, viewModel)

            composer.updateRememberedValue(resumeLambda)

            onDeleteChildAchievementsState2 = resumeLambda
        }


        val onCallbackStateChanged =
            onDeleteChildAchievementsState2 as () -> Any?


        composer.endReplaceGroup()

        // The settings are refreshed through the view model on every ON_RESUME, not only on first
        // composition.
        LifecycleEventEffect(
            event2,
            null,
            onCallbackStateChanged,
            composer,
            6
        )
    }

    val endScope: RecomposeScopeImpl? =
        composer.endRestartGroup()

    if (endScope != null) {


        // A recompose hook is registered so this screen can be redrawn with the same arguments.
        endScope.updateScope(RecomposeLambdas(changed, 2, onBack, onNavigate))
    }
}
