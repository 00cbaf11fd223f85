/*
 * Draws the settings screen for SettingsFragment. It collects the view model's item list, passes
 * each click to a new SettingsMenuClickHandler, and shows a ListPrefDialog whenever the saveable
 * dialog state holds a model.
 */
package app.listpref

import android.content.ActivityNotFoundException
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fragmentutil.destroyFragment
import avatarpicker.MultiActionRunnable
import app.chromecast.controller.SettingsMenuClickHandler
import app.tasks.ToastHelper

@Composable
internal fun SettingsFragment.SettingsContent() {
    // Null means no dialog is shown. The click handler receives this holder, and a dismissal or a
    // click that finds no activity sets it back to null.
    val onShowListDialog = rememberSaveable { mutableStateOf<ListPrefDialogModel?>(null) }
    // The list starts empty until the flow emits, and it is collected only while the lifecycle is
    // at least STARTED.
    val settingsItems = viewModel.settingsItems.collectAsStateWithLifecycle(emptyList()).value


    SettingsScreenContent(
        settingsItems = settingsItems,
        onItemClick = {
            try {
                SettingsMenuClickHandler(this, onShowListDialog)(it)
            } catch (e: ActivityNotFoundException) {
                // For a click whose name is X, the toast reads "No activity found for X".
                ToastHelper.showToastWithLayout(activity, "No activity found for %s".format(it.name), R.layout.dialog_snackbar)
                onShowListDialog.value = null
            }
        },
        editChildProfileClick = { viewModel.loginRepository.loginService.editChildProfile(it) },
        backClick = this::destroyFragment
    )

    onShowListDialog.value?.let { listDialogModel ->
        ListPrefDialog(
            onDismissRequest = { onShowListDialog.value = null },
            onItemSelected = {
                MultiActionRunnable(4, listDialogModel, this).invoke()
            },
            model = listDialogModel
        )
    }
}
