/*
 * Writes into the shared state: mode 0 stores a background kind, any other mode stores whether the
 * focus state is focused.
 */
package app.navigation.callbacks

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import app.login4.BackgroundKind

internal class StateSyncLambda(private val state: MutableState<Any>, private val mode: Int) : (Any) -> Any {
    override fun invoke(arg: Any): Any = when (mode) {
        0 -> { state.value = arg as BackgroundKind; Unit }
        else -> { state.value = (arg as FocusState).isFocused; Unit }
    }
}
