package app.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.app.theme.LocalSheetDecor
import modifiers.conditional
import app.ui.style.styled
import androidx.compose.ui.unit.IntSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth

private class AnimatedVisibilityContent(
    private val onDismiss: () -> Unit,
    private val horizontal: Boolean,
    private val offsetState: MutableState<IntSize>,
    private val layoutSpec: SheetState,
    private val arrangement: ModalSheetDragHandler2,
    private val border: @Composable AnimatedVisibilityScope.() -> Unit,
    private val fillWidth: Boolean
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // A back press dismisses while this content is in composition.
        BackHandler(onBack = onDismiss)
        
        // Keyed on Unit, so it is set up once; leaving composition resets offsetState to IntSize.Zero.
        DisposableEffect(Unit) {
            StateResetObserver(offsetState)
        }
        
        val modifier = Modifier
        
        // When horizontal, the pieces stack in a Column; otherwise they sit side by side in a Row.
        if (horizontal) Column {
            SheetContent(
                layoutSpec = layoutSpec,
                dragHandler = arrangement,
                horizontal = horizontal,
                onValueChange = { offsetState.value = it },
                leftModifier = modifier.weight(1f),
                rightModifier = (modifier.styled(LocalSheetDecor.current.verticalStyle)).fillMaxWidth(1f),
                border = border
            )
        }
        else Row(modifier.fillMaxHeight(1f)) {
            val horizontalStyle = LocalSheetDecor.current.horizontalStyle
            SheetContent(
                layoutSpec = layoutSpec,
                dragHandler = arrangement,
                horizontal = horizontal,
                onValueChange = { offsetState.value = it },
                leftModifier = Modifier.weight(1f),
                rightModifier = (modifier.conditional(fillWidth) { horizontalStyle }).fillMaxHeight(1f),
                border = border
            )
        }
    }
}
