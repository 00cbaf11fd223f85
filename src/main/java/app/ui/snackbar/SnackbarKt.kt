/*
 * Draws a Material3 snackbar as a row holding an optional icon, the message text and an optional
 * action label. Colours are chosen from the visuals: a SnackbarMessage picks background and
 * content colours by its style, and any other visuals get dark with white content. Both colours
 * are lambdas on SelrilixComposeColors. They are passed to the background modifier and to the icon
 * and texts, which resolve them against the theme colours.
 */
package app.ui.snackbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose3.AnnotatedText
import app.compose3.PainterIcon
import app.theme.LocalAppColors
import app.theme.SelrilixComposeColors
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import app.theme.TypographyStyles
import app.ui.modifiers.cardShadow
import modifiers.clickableWithoutIndication
import androidx.compose.ui.text.AnnotatedString
import no.renrolor.tv.core.ui.compose.modifiers.selrilixShapeBackground

/**
 * Draws a snackbar whose colours depend on the style of SnackbarMessage; plain visuals
 * always get the dark background with white content.
 */
@Composable
fun Snackbar(
    snackbarData: SnackbarData,
    modifier: Modifier,
    clickable: Boolean = false
) {
    val visuals = snackbarData.visuals
    val colors = LocalAppColors.current
    val dimensions = LocalNrkDimensions.current
    val shapes = LocalShapes.current
    val shape = shapes.small
    val padding = dimensions.nrkLarge

    // Remembered per snackbarData, so the action callback keeps its identity across recompositions
    // of the same snackbar.
    val onAction = remember(snackbarData) { { snackbarData.performAction() } }
    // Keyed on colors as well, because the Error branch reads warningLight from the local colours
    // captured here rather than from the lambda's receiver.
    val backgroundColor: SelrilixComposeColors.() -> Color = remember(visuals, colors) {
        {
            if (visuals is SnackbarMessage) {
                when (visuals.style) {
                    SnackbarMessage.Style.LightSelrilix -> light
                    SnackbarMessage.Style.DarkSelrilix -> dark
                    SnackbarMessage.Style.Error -> colors.warningLight
                }
            } else {
                dark
            }
        }
    }
    // Keyed on visuals only, since every branch reads its colour from the receiver.
    val contentColor: SelrilixComposeColors.() -> Color = remember(visuals) {
        {
            if (visuals is SnackbarMessage) {
                when (visuals.style) {
                    SnackbarMessage.Style.LightSelrilix -> dark
                    SnackbarMessage.Style.DarkSelrilix -> white
                    SnackbarMessage.Style.Error -> dark
                }
            } else {
                white
            }
        }
    }

    Row(
        modifier = modifier
            .cardShadow(shape)
            .selrilixShapeBackground(shape, backgroundColor)
            // Consumes clicks on the snackbar surface without an indication
            .clickable(interactionSource = null, indication = null, onClick = {})
            .padding(padding),
        horizontalArrangement = Arrangement.spacedBy(dimensions.frontPage.plugSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only a SnackbarMessage with a non-null icon draws the icon and its spacer. Because the
        // row also spaces its children by plugSpacing, the gap from icon to text is three
        // plugSpacing widths.
        visuals.let { v ->
            if (v is SnackbarMessage) {
                v.icon?.let { icon ->
                    PainterIcon(
                        icon.painter(),
                        contentDescription = null,
                        tint = contentColor,
                        modifier = Modifier.size(24.dp)
                    )
                    Spacer(modifier = Modifier.size(dimensions.frontPage.plugSpacing))
                }
            }
        }
        // The message gets a click modifier with an empty handler, switched on or off by the
        // clickable parameter.
        AnnotatedText(
            AnnotatedString(visuals.message),
            modifier = Modifier.clickableWithoutIndication(clickable) {},
            style = TypographyStyles.cache.current.caption1,
            color = contentColor
        )
        // performAction on a Material3 SnackbarData resumes the pending showSnackbar call with
        // SnackbarResult.ActionPerformed.
        visuals.actionLabel?.let { actionLabel ->
            AnnotatedText(
                annotatedString = AnnotatedString(actionLabel),
                style = TypographyStyles.cache.current.label1,
                modifier = Modifier.clickable(interactionSource = null, indication = null, onClick = onAction),
                color = contentColor
            )
        }
    }
}
