package app.favorites.ui

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.unit.IntOffset

// Case 0 offsets vertically by the action's result; other cases run the action on focus.
class OffsetLambda(
  private val caseIndex: Int,
  private val action: () -> Any?,
) : (Any?) -> Any? {
  override fun invoke(arg: Any?): Any? =
    when (this.caseIndex) {
      0 -> {
        // The action must return a Number. toInt truncates it, so 12.7 becomes an offset of 12.
        IntOffset(0, (this.action() as Number).toInt())
      }
      else -> {
        val focusState = arg as FocusState
        // Only a focused state triggers the action; losing focus does nothing.
        if (focusState.isFocused) {
          this.action()
        }
        Unit
      }
    }
}
