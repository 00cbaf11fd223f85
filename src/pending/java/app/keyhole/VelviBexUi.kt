/*
 * Draws a full-width, 110 dp promotion row: an icon, a title and description, then a label chip at
 * the end. One interaction source supplies focus, which makes the row background light when
 * focused and dark otherwise, and sets the text colors the reverse way. In accessibility mode the
 * row is made focusable with selrilixFocus styling instead of getting the shadowed clickable
 * chain.
 */
package app.keyhole

import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.LocalNrkDimensions
import app.theme.LocalNrkShapes
import app.theme.TypographyStyles
import app.theme.StringResources
import app.common.ButtonStyle
import app.compose3.SelrilixText
import app.ui.modifiers.selrilixFocus
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

@Composable
@Suppress("CognitiveComplexMethod")
internal fun VelviBex(
	velviBexUiModel: ButtonStyle,
	modifier: Modifier,
	onClick: () -> Unit,
) {
	// Shared with focusable or clickable below, so isFocused tracks this row's own focus.
	val interactionSource = remember { MutableInteractionSource() }
	val isFocused = interactionSource.collectIsFocusedAsState()
	val shape = LocalNrkShapes.current.large
	val accessibilityMode = LocalAccessibilityMode.current
	val backgroundModifier = if (accessibilityMode) {
		Modifier
			.focusable(enabled = true, interactionSource = interactionSource)
			.selrilixFocus(shape)
	} else {
		// Keyed on the focus State object, which stays the same, so the lambda is built once and
		// reads the current focus whenever it is invoked.
		Modifier
			.shadow(elevation = LocalNrkDimensions.current.topBarHeight, shape = shape)
			.clip(shape)
			.selrilixBackground(0, remember(isFocused) { BackgroundStateLambda(isFocused) })
			.clickable(
				interactionSource = interactionSource,
				indication = LocalIndication.current,
				onClick = onClick,
			)
	}
	
	// The caller's modifier comes first, then the size, then the background chain from the branch
	// above.
	Row(
		modifier = modifier
			.fillMaxWidth(fraction = 1f)
			.height(height = 110.dp)
			.then(backgroundModifier),
		verticalAlignment = Alignment.CenterVertically,
	) {
		Spacer(modifier = Modifier.width(width = LocalNrkDimensions.current.nrkLarge))
		Image(
			painter = painterResource(velviBexUiModel.icon),
			contentDescription = null,
		)
		Spacer(modifier = Modifier.width(width = LocalNrkDimensions.current.nrkMedium))
		// Reading the value here recomposes the row on each focus change.
		PromotionTexts(velviBexUiModel, isFocused.value)
		// Takes the free width, pushing the label chip to the end.
		Spacer(modifier = Modifier.weight(weight = 1f))
		val padding = LocalNrkDimensions.current.nrkXSmall
		// The end padding sits outside the clip as a margin; the 18 by 9 dp padding insets the
		// text inside the chip.
		Text(text = StringResources.get(2131886933),
			modifier = Modifier
				.padding(end = padding)
				.clip(LocalNrkShapes.current.medium)
				.selrilixBackground(0, SelrilixBackgroundLambda)
				.padding(horizontal = 18.dp, vertical = 9.dp),
			textAlign = TextAlign.Center,
			style = TypographyStyles.current.subhead1,
		
			)
	}
}

/**
 * Both texts are dark when focused and light otherwise; the description is indented by the small
 * dimension.
 */
@Composable
internal fun PromotionTexts(
	velviBexUiModel: ButtonStyle,
	isFocused: Boolean,
) {
	SelrilixText(text = StringResources.get(velviBexUiModel.title),
		color = { if (isFocused) dark else light },
		style = TypographyStyles.current.body.copy(fontWeight = FontWeight.Bold),
	)
	SelrilixText(text = StringResources.get(velviBexUiModel.description),
		modifier = Modifier
			.padding(start = LocalNrkDimensions.current.nrkSmall),
		color = { if (isFocused) dark else light },
		style = TypographyStyles.current.body,
	)
}
