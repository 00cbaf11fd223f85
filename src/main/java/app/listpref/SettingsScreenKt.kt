/*
 * Builds the settings screen: it resolves the settings view model from Koin, collects its items,
 * and wires list clicks to a remembered SettingsClickHandler and profile edits to the login
 * launcher. The same dialogState instance goes to both the handler and SettingsValueDialog, so
 * both work on one dialog slot. The view model is also notified on every resume.
 */
package app.listpref

import android.app.Activity

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavOptions

import app.analytics.tracking.PlayerSource
import app.analytics.tracking.TrackScreenEffect
import app.preferences.SettingsValueDialog
import app.listpref.SettingsViewModel as SettingsViewModelPortable

import kotlin.reflect.KFunction

import login.launcher.rememberLoginResultLauncher

import no.renrolor.innlogging.androidservice.activityresult.editChildProfile
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable as NavigationTarget

import org.koin.androidx.compose.koinViewModel

/**
 * The phone's settings: the settings list of [SettingsViewModelPortable], whose clicks go through
 * [SettingsClickHandler]; a list of values opens its dialog here.
 */
@Composable
fun SettingsScreen(onNavigate: (NavigationTarget, NavOptions?) -> Unit, onBack: () -> Unit) {

        val resolvedViewModel: ViewModel = koinViewModel<SettingsViewModelPortable>()

        val viewModel = resolvedViewModel as SettingsViewModelPortable

        // The open list dialog (video quality, environment, ...) survives recomposition; null shows none.
        val dialogState = rememberSaveable { mutableStateOf<ListPrefDialogModel?>(null) }

        // A missing Activity fails composition with IllegalArgumentException instead of handing
        // null to the handler and the dialog.
        val contextState =
            (LocalActivity.current ?: throw IllegalArgumentException("Required value was null.")) as Activity

        val launcher = rememberLoginResultLauncher(onNavigate, true)

        // Starts from an empty list, so the first frame shows no items until the flow emits.
        val itemsState = viewModel.settingsItems.collectAsStateWithLifecycle(emptyList<SettingsItem>())

        val items =
            itemsState.value as List<SettingsItem>

        // Rebuilt only when one of these five keys changes; otherwise the same handler is reused
        // across recompositions.
        val settingsClick = remember(launcher, dialogState, viewModel, contextState, onNavigate) {
            SettingsClickHandler(
                launcher,
                viewModel,
                contextState,
                dialogState,
                onNavigate
            )
        }

        val settingsClick2 = settingsClick as (Any?) -> Any?

        val editProfileState = remember(launcher) { launcher::editChildProfile }

        // The editChildProfile reference is remembered per launcher and then cast to (String) ->
        // Unit for the content's edit callback.
        val edit = editProfileState as KFunction<*>

        SettingsScreenContent(
            items,
            { settingsClick2(it) },
            edit as (String) -> Unit,
            onBack,
        )

        SettingsValueDialog(dialogState, viewModel, contextState)

        TrackScreenEffect(PlayerSource.Settings)

        // Fires on each ON_RESUME, the first resume included, not only when returning to the
        // screen.
        LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.notifySettingsChanged() }
}
