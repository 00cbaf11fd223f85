/*
 * Builds two views of one TelteRoPromotion model. ColorfulButtonPanel stacks the centred promotion
 * text, a spacer and a large primary button labelled with buttonText, on a full-width panel using
 * the button background colour. ColorfulTextItem instead puts ColorfulPlugContent inside a 16:9
 * BasePlug. It collects a focus state from an interaction source it shares with the plug, and that
 * state drives the content's colours.
 */
package app.colorful

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import channelselector.TelteRoPromotionUiModel as TelteRoPromotion
import app.ui.compose.BasePlug
import app.compose3.PrimaryLargeSelrilixButton as ImportantLargeSelrilixButton
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import app.theme.ColorSchemeLocal.LocalColors as ColorSchemeLocal
import app.theme.LocalNrkDimensions as LocalDimensions
import app.theme.TypographyStyles.cache as TypographyStyles

@Composable
fun ColorfulButtonPanel(
    clickModel: TelteRoPromotion,
    onClick: () -> Unit
) {
    // One title1 style is read once here and used for both the promotion text and the button
    // label, so both use the same type style.
    val colorProvider = ColorSchemeLocal.current
    val dimensions = LocalDimensions.current
    val typographyStyle = TypographyStyles.current.title1

    Column(
        modifier = Modifier
            .selrilixBackground(6.dp, ButtonBackgroundColor)
            .fillMaxWidth()
            .padding(vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = clickModel.promotionText,
            color = colorProvider.light,
            textAlign = TextAlign.Center,
            style = typographyStyle
        )

        Spacer(modifier = Modifier.height(dimensions.nrkMedium))

        // The label takes the content colour the button passes in rather than a palette colour.
        ImportantLargeSelrilixButton(onClick = onClick) { contentColor ->
            Text(
                text = clickModel.buttonText,
                color = contentColor,
                style = typographyStyle
            )
        }
    }
}

@Composable
fun ColorfulTextItem(
    clickModel: TelteRoPromotion,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The source is remembered so the same instance survives recomposition; it goes to BasePlug,
    // and the focus state collected from it is what ColorfulPlugContent switches its colours on.
    val interactionSource = remember { MutableInteractionSource() }
    val selected = interactionSource.collectIsFocusedAsState()

    // Focused and unfocused scales are both 1f, so the two states differ in size by nothing; focus
    // shows only through the content's colours. The title slot is empty, and the accessibility
    // description is the plain text of promotionText.
    BasePlug(
        modifier = modifier,
        content = {
            ColorfulPlugContent(selected, clickModel, Modifier)
        },
        aspectRatio = 16f / 9f,
        title = {},
        contentDescription = clickModel.promotionText.text,
        avatarUrl = null, onLongClick = null,
        onClick = onClick,
        interactionSource = interactionSource,
        focusedScale = 1f, unfocusedScale = 1f,
    )
}
