package app.home.page

import androidx.compose.runtime.State
import app.theme.SelrilixComposeColors
import app.ui.compose.SheetState

/** Kind 0 reads the bubble colour from the colour state; any other kind hides the sheet. */
internal class LazyValueAction(
    private val kind: Int,
    private val source: Any,
) : () -> Any {
    /**
     * Kind 0 returns a colour; other kinds run for the side effect and return Unit, so callers
     * must know which kind they built.
     */
    override fun invoke(): Any =
        if (kind == 0) {
            (source as State<SelrilixComposeColors>).value.light
        } else {
            (source as SheetState).setVisible(false)
            // Returned so the expression has a value of type Any, matching the function type.
            Unit
        }
}
