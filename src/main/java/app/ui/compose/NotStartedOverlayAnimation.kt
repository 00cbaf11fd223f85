/*
 * Renders a centered clock icon above a centered footnote that shows the not_started_message
 * string. The class captures a horizontal inset and a model at construction. Its invoke takes an
 * AnimatedVisibilityScope, so an instance fits as the content of an animated-visibility block.
 */
package app.ui.compose

import androidx.compose.ui.res.stringResource
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import app.compose3.StyledText
import no.renrolor.tv.R
import ui.icons.LocalNrkIcon

internal class NotStartedOverlayAnimation(
    private val overlayWidth: Dp,
    private val model: NotStartedOverlayUiModel
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The column fills all available space and is then inset on both sides by overlayWidth, so
        // its usable width is the parent width minus twice that value. For example, a 400 dp
        // parent with a 40 dp inset leaves 320 dp. The test tag lets UI tests find this content.
        val modifier = Modifier.fillMaxSize(fraction = 1F)
            .padding(horizontal = overlayWidth)
            .testTag("NotStartedOverlayContent")

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon-variant composition local picks between the alternate clock drawable and
            // the standard one.
            val iconResource = if (LocalNrkIcon.current) {
                R.drawable.ic_clock_alternate
            } else {
                R.drawable.ic_clock
            }

            // The icon is sized from the theme dimensions rather than a fixed dp value.
            val computedModifier = Modifier.size(LocalNrkDimensions.current.nrkMedium)

            Image(
                painter = painterResource(iconResource),
                contentDescription = null,
                modifier = computedModifier
            )

            // The text color comes from SecondaryTextColorGetter, so the message uses the theme's
            // white color.
            StyledText(
                text = stringResource(R.string.not_started_message),
                color = SecondaryTextColorGetter,
                textAlign = TextAlign.Center,
                style = TypographyStyles.cache.current.footnote
            )
        }
    }
}
