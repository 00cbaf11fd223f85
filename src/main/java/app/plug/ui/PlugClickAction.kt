/*
 * Handles a click on a ChildrenVelviBexPortraitPlug. It first reports the plug's tracking label to
 * ProfileTracker. Then it builds a copy of the plug whose navigation opens avatar editing and
 * passes that copy to onPlugSelected. The transition position is read from sizeState when the
 * click happens, not when the action is created, so whoever owns that state must keep it current.
 */
package app.plug.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.analytics.login.ProfileTracker
import app.navigation.legacy.NavigateToEdit
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom
import no.renrolor.tv.core.common.navigation.model.AvatarKeyTransitionInfo
import app.plug.Navigation.AppNavigation
import app.plug.PortraitPlug

class PlugClickAction(
    private val analytics: ProfileTracker,
    private val plug: PortraitPlug.ChildrenVelviBexPortraitPlug,
    private val onPlugSelected: (PortraitPlug) -> Unit,
    private val sizeState: MutableState<Offset>,
) : () -> Unit {

    override fun invoke() {
        val promotionPlug = plug
        val trackingLabel = promotionPlug.trackingLabelInfo
        // Tracking runs before any navigation is built, so it is recorded even if the selection
        // callback later fails.
        analytics.trackSalesPitch(trackingLabel)
        val state = sizeState
        // The plug's on-screen position is the start point of the avatar transition
        val offsetX = state.value.x
        val offsetY = state.value.y
        // Edit-avatar navigation with an empty first argument and no third; 400 is passed
        // through unchanged.
        val type = NavigationType.EDIT_AVATAR
        val from = NavigatingToDeviceCodeLoginFrom.ChildrensVelviBex
        val transitionInfo = AvatarKeyTransitionInfo(offsetX, offsetY, 400)
        val navigateToEdit = NavigateToEdit("", type, null, false, from, transitionInfo)
        val navigation = AppNavigation(navigateToEdit)
        val id = promotionPlug.plugId
        val trackingLabelInfo = promotionPlug.trackingLabelInfo
        val selrilixIdentifier = promotionPlug.selrilixIdentifier
        val snowplowData = promotionPlug.snowplowData
        // Id, tracking label, identifier and snowplow data are copied unchanged; only the
        // navigation is replaced.
        val updatedPlug = PortraitPlug.ChildrenVelviBexPortraitPlug(
            id,
            navigation,
            trackingLabelInfo,
            selrilixIdentifier,
            snowplowData,
        )
        onPlugSelected(updatedPlug)
    }
}
