/*
 * Exposes touch-exploration status as Compose state. The flag is read once into remembered state,
 * then a listener registered in a disposable effect writes each later change into it until the
 * effect leaves composition.
 */
package app.ui.compose

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext

/**
 * Returns a [MutableState] that holds whether touch exploration is enabled
 * in the [AccessibilityManager], kept up to date while in composition.
 */
@Composable
fun rememberIsAccessibilityServiceAvailable(): MutableState<Boolean> {
    val context = LocalContext.current
    val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE)
            as AccessibilityManager
    val isTouchExplorationEnabled = remember {
        mutableStateOf(accessibilityManager.isTouchExplorationEnabled)
    }

    DisposableEffect(Unit) {
        val listener = AccessibilityManager.TouchExplorationStateChangeListener { enabled ->
            isTouchExplorationEnabled.value = enabled
        }
        accessibilityManager.addTouchExplorationStateChangeListener(listener)
        // Re-reads the flag after the listener is registered, so a change between the first read
        // and registration is not lost.
        isTouchExplorationEnabled.value = accessibilityManager.isTouchExplorationEnabled

        onDispose {
            // Unregistering on dispose stops the manager from writing into state that has left
            // composition.
            accessibilityManager.removeTouchExplorationStateChangeListener(listener)
        }
    }

    return isTouchExplorationEnabled
}
