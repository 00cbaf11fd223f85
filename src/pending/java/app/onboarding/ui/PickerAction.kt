/*
 * A zero-argument callback whose behavior is chosen by kind, with captured cast to the type that
 * kind expects. Kinds 0, 1 and 4 perform actions: retrying the profile fetch, running an AppHelper
 * and applying a playback speed. Kind 2 returns a shimmer Modifier, kind 3 returns a Boolean, and
 * any other kind sets a Boolean state to true. A captured value of the wrong type throws
 * ClassCastException.
 */
package app.onboarding.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.common.AppHelper
import app.navigation3.NavigationHandler
import app.player.ui.NavigationModelPortableAction
import app.player2.PlaybackSpeed
import app.profile.data.ContentGroup
import app.profile.data.getActiveProfile
import app.shimmer.shimmer
import app.theme.AppShapes

class PickerAction(val kind: Int, val captured: Any) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        if (kind == 0) {
            (captured as UserProfilesBottomSheet).getViewModel().retryFetchProfiles()
        } else if (kind == 1) {
            (captured as AppHelper).execute()
        } else if (kind == 2) {
            return Modifier.shimmer((captured as AppShapes).shimmerStyle)
        } else if (kind != 3) {
            if (kind != 4) {
                (captured as MutableState<Boolean>).value = true
            } else {
                (captured as NavigationModelPortableAction).invoke(PlaybackSpeed.SPEED)
            }
        } else {
            // With no active profile the safe call yields null, which is not Children, so the
            // result is false.
            return getActiveProfile((captured as NavigationHandler).profileProvider.getSession())?.contentGroup == ContentGroup.Children
        }
        // Every kind except 2 and 3 returns Unit.
        return Unit
    }
}
