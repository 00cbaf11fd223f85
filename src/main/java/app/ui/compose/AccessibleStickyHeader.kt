package app.ui.compose

import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

/**
 * Whether a screen reader explores the screen by touch (TalkBack), kept up to date while composed.
 */
@Composable
fun accessibilityState(): State<Boolean> {
    val manager = LocalContext.current.getSystemService(AccessibilityManager::class.java)
    return produceState(manager?.isTouchExplorationEnabled == true, manager) {
        val listener = AccessibilityManager.TouchExplorationStateChangeListener { value = it }
        manager?.addTouchExplorationStateChangeListener(listener)
        awaitDispose { manager?.removeTouchExplorationStateChangeListener(listener) }
    }
}

/**
 * A sticky header, or a plain item while a screen reader explores the screen ([accessibilityState]), as a
 * pinned header hides the items that a screen reader scrolls under it.
 */
@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.accessibleStickyHeader(
    accessibilityState: State<Boolean>,
    content: @Composable LazyItemScope.(Modifier) -> Unit,
) {
    if (accessibilityState.value) {
        item { content(Modifier) }
    } else {
        stickyHeader { content(Modifier) }
    }
}
