/*
 * Builds click handlers that capture their arguments, so a composable can pass them on as plain ()
 * -> Unit callbacks.
 */
package app.compose.wrappers2

import androidx.compose.runtime.MutableState
import app.navigation.PlayerNavigationCallback
import playability.PlayabilityOverlayViewModelComposeNavigationPortable
import app.section.MultiHeroSection
import app.preferences.PreferencePickerModel
import app.preferences.SettingsUIModel
import no.renrolor.tv.core.common.navigation.model.CheckPlayabilityNavigationModel

/**
 * Static items swallow the click; only Clickable items reach onItemClick.
 */
fun multiHeroItemClick(
    item: MultiHeroSection.Item,
    onItemClick: (MultiHeroSection.Item) -> Unit,
): () -> Unit = {
    when (item) {
        is MultiHeroSection.Item.Static -> Unit
        is MultiHeroSection.Item.Clickable -> onItemClick(item)
    }
}

/**
 * settings.pickerModel is read when the handler runs, not when it is built.
 */
fun selectPreferencePicker(
    settings: SettingsUIModel,
    selectedPicker: MutableState<PreferencePickerModel>,
): () -> Unit = {
    selectedPicker.value = settings.pickerModel
}

/**
 * The same playerNavigationModel instance goes to both navigateToPlayer and its callback.
 */
fun openPlayer(
    viewModel: PlayabilityOverlayViewModelComposeNavigationPortable,
    navigationModel: CheckPlayabilityNavigationModel,
): () -> Unit = {
    val playerNavigationModel = navigationModel.playerNavigationModel
    viewModel.navigateToPlayer(
        playerNavigationModel,
        PlayerNavigationCallback(playerNavigationModel, viewModel),
    )
}
