/*
 * Click handler that sends a login-value plug to the avatar editor. It records an exit with the
 * tracker and then hands onPlugChanged a rebuilt Navigating value whose destination is
 * NavigateToEdit. The transition start point is read from sizeState when the click happens.
 */
package app.plug.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.navigation.legacy.NavigateToEdit
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom
import no.renrolor.tv.core.common.navigation.model.AvatarKeyTransitionInfo
import app.plug.Navigation
import app.plug.TrackedPlugLoginValue
import app.analytics.login.ProfileTracker

class AvatarEditClickWithTracking(
    val tracker: ProfileTracker,
    val plug: TrackedPlugLoginValue,
    val onPlugChanged: (TrackedPlugLoginValue) -> Unit,
    val sizeState: MutableState<Offset>,
) : () -> Unit {

    override fun invoke() {
        // Precondition: plug must be the Navigating variant; any other variant makes this cast
        // throw.
        val plug = this.plug as TrackedPlugLoginValue.Navigating
        tracker.trackExit(plug.trackingLabelInfo)

        // plugId, trackingLabelInfo, selrilixIdentifier and snowplowData are copied unchanged from
        // the old value; only the navigation argument is new.
        onPlugChanged(
            TrackedPlugLoginValue.Navigating(
                plug.plugId,
                Navigation.NavigateTo(
                    NavigateToEdit(
                        "",
                        NavigationType.EDIT_AVATAR,
                        navigatingFrom = NavigatingToDeviceCodeLoginFrom.ChildrensVelviBex,
                        sharedKeyNavigationTransitionInfo = AvatarKeyTransitionInfo(
                            x = sizeState.value.x,
                            y = sizeState.value.y,
                            parentScreenHeight = 400,
                        ),
                    ),
                ),
                plug.trackingLabelInfo,
                plug.selrilixIdentifier,
                plug.snowplowData,
            ),
        )
    }
}
