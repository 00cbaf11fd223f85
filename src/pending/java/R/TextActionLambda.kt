/*
 * Implements two one-argument callbacks in one class, chosen by id, and casts owner and state to a
 * different type in each case.
 */
package R

import contextmenu.ContextMenuBuilder
import contextmenu.ContextMenuState
import contextmenu.addItem
import selection.CopyAction
import selection.SelectAllAction
import selection.TextSelectionState
import textfield.TextMenuItem
import textfield.TextMenuItemKey
import kotlin.jvm.internal.Ref

// id 0 is a regex replacement that records the first match start and the last match end;
// any other id fills a text context menu with Copy and Select all.
class TextActionLambda(
    val id: Int,
    val owner: Any?,
    val state: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val owner = this.owner
        val state = this.state
        when (id) {
            0 -> {
                val match = p1 as MatchResult
                val ref = owner as Ref.IntRef
                // Owner must start at -1, because only the first match sets it, so it ends as the
                // start of the earliest match.
                if (ref.element == -1) {
                    ref.element = match.range.first
                }
                state as Ref.IntRef
                // range.last is inclusive, so adding 1 gives an exclusive end; with matches at
                // 2..4 and 7..9 the refs end as 2 and 10.
                state.element = match.range.last + 1
                // The returned empty string is the replacement for the match.
                return ""
            }
            else -> {
                val builder = p1 as ContextMenuBuilder
                val textFieldSelectionState = state as TextSelectionState
                val context = owner as ContextMenuState
                // Copy is offered only when the selection can be copied, and Select all only while
                // something is still unselected.
                if (textFieldSelectionState.canCopy()) {
                    builder.addItem(
                        TextMenuItemKey(TextMenuItem.Copy),
                        CopyAction(context, textFieldSelectionState)
                    )
                }
                if (!textFieldSelectionState.isEverythingSelected()) {
                    builder.addItem(
                        TextMenuItemKey(TextMenuItem.SelectAll),
                        SelectAllAction(context, textFieldSelectionState)
                    )
                }
                listOf(Unit, Unit)
                return Unit
            }
        }
    }
}
