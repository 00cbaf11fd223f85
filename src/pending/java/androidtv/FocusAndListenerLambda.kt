/*
 * Holds three one-argument bodies chosen by kind: setting two focus requesters on a
 * focus-properties scope, turning a SearchItem into a navigation, or registering a
 * touch-exploration listener on an AccessibilityManager.
 */
package androidtv

import N0.Y_2

import T9.B_2

import a0.I_2
import a0.k0_2

import android.view.accessibility.AccessibilityManager

import components.TouchExplorationStateListener

import mapping.SearchItemMapper

import navigation.NavigateAction

import no.renrolor.tv.core.common.navigation.model.Destination

import s0.D_2
import s0.v_2

import search.SearchItem

// Several small lambda bodies share this class; kind picks the body.
class FocusAndListenerLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : ia.l_2<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val focusPropertiesScope = input as v_2
                // first goes to d and second to h; PlayButtonTv passes showTrailerFocusRequester,
                // then onFocusDown.
                focusPropertiesScope.d(first as D_2)
                focusPropertiesScope.h(second as D_2)
                return B_2.a
            }
            1 -> {
                val searchItem = input as SearchItem
                val navigationModel: Destination? = (first as SearchItemMapper).map(searchItem).toDestination()
                // A search item whose mapping yields no Destination is ignored, and no navigation
                // happens.
                if (navigationModel != null) {
                    (second as NavigateAction).invoke(navigationModel)
                }
                return B_2.a
            }
            else -> {
                // The input is only type-checked; the listener wraps the k0_2 held in second.
                input as I_2
                val listener = TouchExplorationStateListener(second as k0_2)
                val accessibilityManager = first as AccessibilityManager
                accessibilityManager.addTouchExplorationStateChangeListener(listener)
                // The returned result removes the listener again on dispose.
                return Y_2(1, accessibilityManager, listener)
            }
        }
    }
}
