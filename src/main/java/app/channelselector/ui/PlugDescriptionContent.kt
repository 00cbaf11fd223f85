/*
 * Draws the text half of a channel plug: a one-line title and a six-line description, both driven
 * by one visibility state. When the state turns true, the title turns bold and takes its selected
 * color from SelrilixColorLambda. At the same time the description gets its text and fades in over
 * 350 ms. The description always takes six lines, so the plug keeps its height either way.
 */
package app.channelselector.ui

import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles.cache as LocalTypography
import channelselector.ChannelSelectorLivePlug
import app.compose3.StyledText as SelrilixText
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import modifiers.alpha as graphicsAlpha
import androidx.compose.ui.text.font.FontWeight

class PlugDescriptionContent(
    private val plug: ChannelSelectorLivePlug,
    private val descriptionVisibleState: State<Boolean>,
) {
    @Composable
    operator fun invoke() {
        val alpha =
            animateFloatAsState(
                targetValue = if (!descriptionVisibleState.value) 0f else 1f,
                animationSpec = tween(durationMillis = 350),
                label = "descriptionAlpha",
            )

        SelrilixText(
            text = plug.contentTitle,
            fontWeight =
                if (descriptionVisibleState.value) {
                    FontWeight.Bold
                } else {
                    null
                },
            color =
                remember(descriptionVisibleState) {
                    SelrilixColorLambda(descriptionVisibleState, 0)
                },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalTypography.current.preamble,
        )

        Spacer(
            modifier =
                Modifier.height(
                    LocalNrkDimensions.current.nrkLarge,
                ),
        )

        // The text switches at once while the alpha moves over 350 ms, so on hiding, the
        // description is emptied before the fade ends.
        Text(
            text =
                if (descriptionVisibleState.value) {
                    plug.description
                } else {
                    ""
                },
            style = LocalTypography.current.body,
            modifier =
                Modifier
                    .let { m ->
                        val alphaLambda = remember(alpha) { { alpha.value } }
                        m.graphicsAlpha(alphaLambda)
                    },
            overflow = TextOverflow.Ellipsis,
            maxLines = 6,
            minLines = 6,
        )
    }
}
