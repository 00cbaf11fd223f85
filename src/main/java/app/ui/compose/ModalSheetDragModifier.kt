/*
 * Builds the sheet's drag modifier inside a composition. It remembers a coroutine scope tied to
 * the composition, a nested scroll connection, an offset lambda and a pointer handler, then chains
 * offset, nestedScroll and pointerInput onto the incoming modifier. The connection, lambda and
 * handler all share one drag state, so content scrolling and direct dragging move the same offset.
 * Each remembered value sits in its own replace group; the scope is created once, and the others
 * are rebuilt only when their keys change or their slot is empty.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.ui.compose

import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.CoroutineScope

class ModalSheetDragModifier(
    private val dragState: ModalSheetDragHandler2,
    private val vertical: Boolean,
) : Function3<Modifier, Composer, Int, Modifier> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceGroup(1499916609)
        // Coroutine scope tied to the composition, used to settle the sheet after a drag.
        var scopeValue = composer.rememberedValue()
        // Composer.Empty marks an empty slot on first composition, so the scope is created once
        // and then reused without being rebuilt.
        if (scopeValue === Composer.Empty) {
            val scopeHolder = androidx.compose.runtime.RememberedCoroutineScope(composer.applyCoroutineContext, kotlin.coroutines.EmptyCoroutineContext)
            composer.updateRememberedValue(scopeHolder)
            scopeValue = scopeHolder
        }
        val scope = scopeValue as CoroutineScope
        composer.startReplaceGroup(5004770)
        // Keyed on dragState and vertical, so a change to either builds a new connection.
        val changed1 = composer.changed(vertical) or composer.changedInstance(dragState)
        var connection = composer.rememberedValue()
        if (changed1 || connection === Composer.Empty) {
            connection = ModalSheetNestedScrollConnection(dragState, vertical)
            composer.updateRememberedValue(connection)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(-1633490746)
        val changed2 = composer.changed(vertical) or composer.changedInstance(dragState)
        var lambda = composer.rememberedValue()
        if (changed2 || lambda === Composer.Empty) {
            lambda = ModalSheetDragModifierLambda(dragState, vertical)
            composer.updateRememberedValue(lambda)
        }
        composer.endReplaceGroup()
        val pointerMod = modifier.offset(lambda as ModalSheetDragModifierLambda)
            .nestedScroll(connection as ModalSheetNestedScrollConnection, null)
        composer.startReplaceGroup(-1746271574)
        val changed3 = composer.changed(scope) or composer.changedInstance(dragState) or composer.changed(vertical)
        var handler = composer.rememberedValue()
        if (changed3 || handler === Composer.Empty) {
            handler = ModalSheetDragHandler(scope, dragState, vertical)
            composer.updateRememberedValue(handler)
        }
        composer.endReplaceGroup()
        // Keyed on dragState, so a different state instance restarts gesture detection.
        val result = pointerMod.pointerInput(dragState, handler as PointerInputEventHandler)
        // Closes the outer group opened at the start; groups must close in the reverse order they
        // were opened.
        composer.endReplaceGroup()
        return result
    }
}
