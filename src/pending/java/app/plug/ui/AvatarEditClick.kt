/*
 * Click handler that sends a navigating plug to the avatar editor. It first records an exit with
 * the tracker, then passes onPlugChanged a new Navigating value with the same plug id and tracking
 * label but a NavigateToEdit destination. The shared-element transition starts from the offset in
 * sizeState, read at click time.
 */
package app.plug.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.navigation.legacy.NavigateToEdit
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom
import no.renrolor.tv.core.common.navigation.model.AvatarKeyTransitionInfo
import app.plug.Navigation
import app.plug.TrackedPlug
import app.analytics.login.ProfileTracker

class AvatarEditClick(
    val tracker: ProfileTracker,
    val plug: TrackedPlug,
    val onPlugChanged: (TrackedPlug) -> Unit,
    val sizeState: MutableState<Offset>,
) : () -> Unit {
    override fun invoke() {
        // Precondition: plug must be the Navigating variant, or this cast throws
        // ClassCastException when clicked.
        val plug = this.plug as TrackedPlug.Navigating
        tracker.trackExit(plug.trackingLabelInfo)

        onPlugChanged(
            TrackedPlug.Navigating(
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
            ),
        )
    }
}
