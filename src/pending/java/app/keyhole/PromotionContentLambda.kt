/*
 * Renders a clickable 16:9 promotion card whose background and content follow focus. Focus comes
 * from the same interaction source the clickable uses, and every change is passed to
 * onPromotionFocusChanged. A click sets a remembered flag before calling onClick, and the content
 * receives that flag along with focus.
 */
package app.keyhole

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import app.theme.LocalNrkShapes
import modifiers.conditional
import no.renrolor.tv.core.ui.compose.modifiers.selrilixShapeBackground

internal class PromotionContentLambda(
	private val modifier: Modifier,
	private val onClick: () -> Unit,
) { @Composable public operator fun invoke() {
	val interactionSource = remember { MutableInteractionSource() }
	val isFocused by interactionSource.collectIsFocusedAsState()
	// Only set to true on click and never reset here.
	val isFocusedState = remember { mutableStateOf(false) }
	val context = LocalContext.current
	// Keyed on focus, so it runs on first composition with false and again on each change.
	LaunchedEffect(isFocused) {
		onPromotionFocusChanged(context, isFocused)
	}
	val shape = LocalNrkShapes.current.large
	
	// The background is light while focused and dark otherwise; clip comes after it, so it bounds
	// the clickable indication and the content added later.
	val backgroundModifier = modifier
		.aspectRatio(ratio = 16f / 9f)
		.fillMaxWidth(fraction = 1f)
		.conditional(true) { Modifier }
		.selrilixShapeBackground(shape = shape) { if (isFocused) it.light else it.dark }
		.clip(shape)
	
	Box(
		modifier = backgroundModifier
			.clickable(
				interactionSource = interactionSource,
				indication = LocalIndication.current,
				onClick = {
					isFocusedState.value = true
					onClick()
				},
			),
	) {
		VelviBexContent(isFocused, isFocusedState.value)
	}
}
}
