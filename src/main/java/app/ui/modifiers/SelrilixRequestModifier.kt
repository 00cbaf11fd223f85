/*
 * Passes SelrilixRequest values from descendants up to a callback. onSelrilixRequest provides the
 * callback through the requestLocal modifier local, and selrilixFocus and selrilixRequestOnVisible
 * read the nearest one. Gaining focus or crossing the visibility threshold sends an Identifier
 * with didSnapChange false; a changed identifier or callback while visible sends one with true.
 */
package app.ui.modifiers

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.modifier.ProvidableModifierLocal
import androidx.compose.ui.modifier.modifierLocalConsumer
import androidx.compose.ui.modifier.modifierLocalOf
import androidx.compose.ui.modifier.modifierLocalProvider
import epg.SelrilixIdentifier
import app.visibility.onVisibilityChanged

fun selrilixFocus(selrilixIdentifier: SelrilixIdentifier): Modifier {
    // The consumer fills this in and the focus handler reads it; without a provider above, it
    // stays null and nothing is sent.
    var onRequest: ((SelrilixRequest) -> Unit)? = null
    return Modifier
        .modifierLocalConsumer { onRequest = requestLocal.current }
        .onFocusChanged { focusState ->
            if (focusState.isFocused) {
                onRequest?.invoke(SelrilixRequest.Identifier(selrilixIdentifier, false))
            }
        }
}

fun selrilixRequestOnVisible(selrilixIdentifier: SelrilixIdentifier, visibilityThreshold: Float): Modifier =
    Modifier.composed {
        // Held in state so that a new callback restarts the LaunchedEffect.
        val onRequest = remember { mutableStateOf<((SelrilixRequest) -> Unit)?>(null) }
        val isVisible = remember { mutableStateOf(false) }
        // Re-sends the request when the identifier or the receiver changes while visible
        LaunchedEffect(selrilixIdentifier, onRequest.value) {
            if (isVisible.value) {
                onRequest.value?.invoke(SelrilixRequest.Identifier(selrilixIdentifier, true))
            }
        }
        val withRequestConsumer = remember {
            this.modifierLocalConsumer { onRequest.value = requestLocal.current }
        }
        val onVisibleFraction = remember(visibilityThreshold, selrilixIdentifier) {
            { visibleFraction: Float ->
                val visible = visibleFraction >= visibilityThreshold
                if (visible && !isVisible.value) {
                    onRequest.value?.invoke(SelrilixRequest.Identifier(selrilixIdentifier, false))
                }
                // Updated after the check, so the check sees the previous visibility.
                isVisible.value = visible
            }
        }
        withRequestConsumer.onVisibilityChanged(onVisibleFraction)
    }

fun Modifier.onSelrilixRequest(onSelrilixRequest: (SelrilixRequest) -> Unit): Modifier {
    // Descendants using selrilixFocus or selrilixRequestOnVisible read this callback.
    return modifierLocalProvider(requestLocal) { onSelrilixRequest }
}

val requestLocal: ProvidableModifierLocal<((SelrilixRequest) -> Unit)?> = modifierLocalOf { null }
