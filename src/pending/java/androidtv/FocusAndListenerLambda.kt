package androidtv



import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

import android.view.accessibility.AccessibilityManager

import components.TouchExplorationStateListener

import mapping.SearchItemMapper

import navigation.NavigateAction

import no.renrolor.tv.core.common.navigation.model.Destination

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusProperties

import search.SearchItem

// Several small lambda bodies share this class; kind picks the body.
class FocusAndListenerLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val focusPropertiesScope = input as FocusProperties
                focusPropertiesScope.up = first as FocusRequester
                focusPropertiesScope.h(second as FocusRequester)
                return Unit
            }
            1 -> {
                val searchItem = input as SearchItem
                // If the mapped item has no destination, nothing navigates.
                val navigationModel: Destination? = (first as SearchItemMapper).map(searchItem).toDestination()
                if (navigationModel != null) {
                    (second as NavigateAction).invoke(navigationModel)
                }
                return Unit
            }
            else -> {
                // The effect scope builds the dispose result returned below.
                val effectScope = input as DisposableEffectScope
                val listener = TouchExplorationStateListener(second as MutableState)
                val accessibilityManager = first as AccessibilityManager
                // Each invoke registers a new listener, and the returned result disposes only that
                // one.
                accessibilityManager.addTouchExplorationStateChangeListener(listener)
                // The returned result removes the listener again on dispose.
                return effectScope.onDispose {
                    accessibilityManager.removeTouchExplorationStateChangeListener(listener)
                }
            }
        }
    }
}
