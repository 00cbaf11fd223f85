package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.util.waitUntilFirst
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the focusable items and, if the current [focusState] isn't found, searches for a new
 * focusable item based on the old [focusState].
 */
internal suspend fun CoroutineScope.focusRestorationJob(
    focusableItems: SnapshotStateList<Pair<Int, Int>>,
    initialFocus: Pair<Int, Int>,
    focusState: MutableState<Pair<Int, Int>>,
    hasFocus: MutableState<Boolean>,
) {
    // Nothing is collected until the list contains initialFocus, so restoring focus does not move
    // it before the initial item exists.
    snapshotFlow { focusableItems.toList() }
        .waitUntilFirst { items -> items.contains(initialFocus) }
        .collect(
            FocusRestoreCollector(focusState, hasFocus),
        )
}
