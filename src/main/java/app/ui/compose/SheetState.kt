package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Visibility is held in Compose state so readers recompose when it changes.
 */
class SheetState(initialVisible: Boolean) {
    val visible: MutableState<Boolean> = mutableStateOf(initialVisible)

    fun isVisible(): Boolean = visible.value

    fun setVisible(value: Boolean) {
        visible.value = value
    }

    /** Shows the sheet. */
    fun show() = setVisible(true)

    /** Hides the sheet. */
    fun hide() = setVisible(false)
}

/** Whether the sheet shows, read as a property. */
val SheetState.isVisible: Boolean get() = isVisible()
