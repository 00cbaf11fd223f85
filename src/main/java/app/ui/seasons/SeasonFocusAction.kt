package app.ui.seasons

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics

/**
 * Extra modifier for the selected season row: marks it as selected for accessibility services.
 */
object SeasonFocusAction : () -> Modifier {
    override fun invoke(): Modifier = Modifier.semantics { selected = true }
}
