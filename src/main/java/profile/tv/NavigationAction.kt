/*
 * Runs one of several navigation steps chosen by an integer code, using two untyped parameters
 * whose expected types depend on that code. Each branch casts param1 to a callback or navigation
 * object and param2 to the data that step needs. If a code is paired with parameters of the wrong
 * types, invoking it fails with a ClassCastException. Codes 0 to 4 have fixed meanings, and any
 * other code falls through to the online playability check.
 */
package profile.tv

import app.navigation.callbacks.NavigationCallbackType
import app.navigation.legacy.DeviceCodeUiState
import app.navigation.legacy.NavigateToLogin
import app.screen.actions.ScreenAction
import channelselector.ChannelSelectorLivePlug
import channelselector.ChannelSelectorPlug
import app.program.tv.ProgramPageCallbacks
import playability.PlayabilityOverlayViewModelComposeNavigation
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.library.player.PlaybackMetadataDto
import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom
import no.renrolor.tv.core.common.navigation.model.CheckPlayabilityNavigationModel
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel

class NavigationAction(
    private val action: Int,
    private val param1: Any?,
    private val param2: Any?,
) : () -> Unit {

    override fun invoke() {
        when (action) {
            // Opens device-code login that does not go home on cancel, shown inline rather than as an
            // overlay.
            0 -> (param1 as (Any?) -> kotlin.Unit).invoke(
                NavigateToLogin(
                    uiState = DeviceCodeUiState.Default(navigateHomeOnCancel = false),
                    source = param2 as NavigatingToDeviceCodeLoginFrom,
                    isBackNavigationRequired = false
                )
            )
            // The profile-selection callback runs first, then param2 opens the front page with
            // true as its second argument.
            1 -> {
                (param1 as (Any?) -> kotlin.Unit).invoke(NavigationCallbackType.SelectProfile)
                (param2 as (Any?, Any?) -> kotlin.Unit).invoke(PageNavigationModel.Frontpage(), true)
            }
            2 -> (param1 as (Any?) -> kotlin.Unit).invoke(ScreenAction.OnSeriesClick((param2 as SimpleLinkDto)))
            // The live plug supplies both the navigation model and the identifier, which go in
            // that order to the two-argument callback in param1.
            3 -> {
                val selrilixInfo = param2 as ChannelSelectorLivePlug
                (param1 as (Any?, Any?) -> kotlin.Unit).invoke(
                    selrilixInfo.navigationModel,
                    selrilixInfo.selrilixIdentifier
                )
            }
            // Forwards the settings click stored on the adult-profile settings item.
            4 -> (param1 as (Any?) -> kotlin.Unit).invoke((param2 as app.listpref.SettingsItem.EditAdultProfileItem).settingsClick)
            else -> {
                // Any code other than 0 to 4 lands here, with param1 as the playability navigation
                // and param2 as the check model. The same player model goes to the check and into
                // ProgramPageCallbacks, which is cast to a function from playback metadata to a
                // navigation model.
                val playerNavigationModel = (param2 as CheckPlayabilityNavigationModel).playerNavigationModel
                val navigation = param1 as PlayabilityOverlayViewModelComposeNavigation
                navigation.checkOnlinePlayability(
                    playerNavigationModel,
                    ProgramPageCallbacks(playerNavigationModel, navigation) as (PlaybackMetadataDto) -> NavigationModelPortable
                )
            }
        }
    }
}
