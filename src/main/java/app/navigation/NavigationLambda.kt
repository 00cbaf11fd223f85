/*
 * Dispatches one callback to one of nine behaviours by an integer mode, casting both the argument
 * and the stored target to the types that mode expects, so a mismatch ends in a ClassCastException
 * at the cast. Behaviours range from tab selection and layout measurement to overlay fades, player
 * events, date selection, fragment navigation, toasts and focus ordering.
 */
package app.navigation

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.fragment.app.Fragment
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel
import navigation.navigateTo
import epg.ui.DropdownMenuItem
import epg.ui.EpgPortableViewModel
import events.ScreenEvent
import fragmentutil.destroyFragment
import app.login4.ProfileErrorMessage
import mycontent2.MyContentItem
import no.renrolor.tv.androidtv.AndroidTvMainActivity
import app.common.NavigationModel
import overlay.MessageOverlay
import overlay.OverlayEndAction
import runnables.OverlayStartAction
import tv.tabmenu.TabId
import app.tasks.ToastHelper
import util.viewAnimator

// Shared callback for several unrelated call sites; mode selects the behaviour.
internal class NavigationLambda(private val mode: Int, private val target: Any) : (Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                // Only a NavigationModel with a non-null tabItem reaches the target; otherwise the
                // call does nothing.
                val tabItem = (p1 as NavigationModel).tabItem
                if (tabItem != null) {
                    (target as (TabId) -> Unit).invoke(tabItem)
                }
                return
            }
            1 -> {
                // Stores the x of the layout in root coordinates; a node 120 px from the root's
                // left edge sets the state to 120f.
                val x = (p1 as LayoutCoordinates).positionInRoot().x
                (target as MutableFloatState).floatValue = x
                return
            }
            2 -> {
                (p1 as SemanticsPropertyReceiver).contentDescription =
                    (target as MyContentItem.UserProfilesButton).name
                return
            }
            3 -> {
                // The argument is only cast, so anything but an Int throws; its value is not used.
                p1 as Int
                val overlay = target as MessageOverlay
                overlay.reset()
                val binding = overlay.binding
                if (binding != null) {
                    // When the overlay has a binding, its view fades to alpha 0 over 300 ms after
                    // a 1500 ms delay, with the overlay passed to both the start and the end
                    // action.
                    viewAnimator(binding).alpha(0.0F).setDuration(300L).setStartDelay(1500L)
                        .withStartAction(OverlayStartAction(1, overlay))
                        .withEndAction(OverlayEndAction(overlay, 0)).start()
                }
            }
            4 -> {
                val event = ScreenEvent.OpenPlayer(p1 as PlayerNavigationModel)
                (target as (ScreenEvent) -> Unit).invoke(event)
            }
            5 -> {
                val date = (p1 as DropdownMenuItem).date
                (target as EpgPortableViewModel).selectDate(date)
            }
            6 -> {
                val navigationModel = p1 as NavigationModel
                val fragment = target as Fragment
                // The fragment is destroyed first, and navigateTo is then called on that same
                // fragment.
                fragment.destroyFragment()
                fragment.navigateTo(navigationModel)
            }
            7 -> {
                val message = p1 as ProfileErrorMessage
                ToastHelper.showToast((target as AndroidTvMainActivity), message.message)
            }
            else -> (p1 as FocusProperties).next = target as FocusRequester
        }
    }
}
