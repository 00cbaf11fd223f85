/*
 * Composes the body of an animated sheet: a back press calls onDismiss, and offsetState is reset
 * through StateResetObserver when the content leaves composition. It lays SheetContent out in a
 * Column when horizontal is true and in a Row otherwise, passing the same sheet state, drag
 * handler and border to both and routing value changes from SheetContent into offsetState.
 */
package app.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.app.theme.LocalSheetDecor
import app.ui.modifier.applyIf
import app.ui.style.styled
import l1.m_2

private class AnimatedVisibilityContent(
    private val onDismiss: () -> Unit,
    private val horizontal: Boolean,
    private val offsetState: MutableState<m_2>,
    private val layoutSpec: SheetState,
    private val arrangement: ModalSheetDragHandler2,
    private val border: @Composable AnimatedVisibilityScope.() -> Unit,
    private val fillWidth: Boolean
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        BackHandler(onBack = onDismiss)
        
        // Keyed on Unit, the effect is created once per entry into composition, so the reset
        // happens only on leaving, not on recomposition.
        DisposableEffect(Unit) {
            StateResetObserver(offsetState)
        }
        
        val modifier = Modifier
        
        // In the Column branch the right side always gets the decor's vertical style; the Row
        // branch uses the horizontal style only through applyIf with fillWidth.
        if (horizontal) Column {
            SheetContent(
                layoutSpec = layoutSpec,
                dragHandler = arrangement,
                horizontal = horizontal,
                onValueChange = { offsetState.value = it },
                leftModifier = G.s_2.c(modifier),
                rightModifier = g_2.d(modifier.styled(LocalSheetDecor.current.verticalStyle), 1f),
                border = border
            )
        }
        else Row(g_2.b(modifier, 1f)) {
            val horizontalStyle = LocalSheetDecor.current.horizontalStyle
            SheetContent(
                layoutSpec = layoutSpec,
                dragHandler = arrangement,
                horizontal = horizontal,
                onValueChange = { offsetState.value = it },
                leftModifier = Modifier.weight(1f),
                rightModifier = g_2.b(modifier.applyIf(fillWidth) { horizontalStyle }, 1f),
                border = border
            )
        }
    }
}
