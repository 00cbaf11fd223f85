/*
 * Shared guide composables: single-line, ellipsized headings, titles and tags styled from theme
 * typography and colours, plus a channel card built on drawBasePlug. Headings and titles pass
 * their colour to SelrilixText as a scheme-to-colour function object instead of a resolved Color.
 * TagText reads its colour directly from the colour composition local, and the card reads the
 * scheme once and hands it to its image content.
 */
package app.colorful

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.ColorSchemeLocal.LocalColors as ColorSchemeLocal
import app.theme.DeviceType
import app.theme.LocalDeviceType as DeviceTypes
import app.theme.SelrilixComposeColors
import app.theme.LocalShapes as LocalAppShapes
import app.theme.TypographyStyles.cache as LocalAppTypography
import app.theme.ColorSchemeLocal.LocalColors as LocalSelrilixColors
import app.ui.compose.drawBasePlug
import app.ui.compose.SelrilixText
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackgroundAnimated as selrilixBackground
import channelselector.ChannelUiModel

object SelrilixSections {
    /**
     * Maps a scheme to its muted white and is used for section headings; as an object it is a
     * single shared instance rather than a new lambda on each call.
     */
    private object SelrilixTextColor : (SelrilixComposeColors) -> Color {
        override fun invoke(colorScheme: SelrilixComposeColors) = colorScheme.whiteMedium30
    }

    /**
     * Maps a scheme to full white and is used for titles.
     */
    private object SelrilixSecondaryTextColor : (SelrilixComposeColors) -> Color {
        override fun invoke(colorScheme: SelrilixComposeColors) = colorScheme.white
    }

    @Composable
    fun SectionHeading(text: String) {
        SelrilixText(
            text = text,
            color = SelrilixTextColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalAppTypography.current.body
        )
    }

    @Composable
    fun TitleText(text: String) {
        // Example: when the device type local is TV, the title uses subhead1; every other device
        // type gets headline.
        val style = if (DeviceTypes.current == DeviceType.TV) {
            LocalAppTypography.current.subhead1
        } else {
            LocalAppTypography.current.headline
        }
        SelrilixText(
            text = text,
            color = SelrilixSecondaryTextColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = style
        )
    }

    /**
     * Channel card: the image slot draws ChannelCardContent with the current scheme, the info slot
     * uses a cached composable lambda, and the channel title becomes the card's description.
     */
    @Composable
    fun EpgChannelCard(
        uiModel: ChannelUiModel,
        onClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // Read here in the card's own composition and captured by the image lambda below.
        val colorScheme = ColorSchemeLocal.current
        // 16:9 when the channel has images, otherwise a wide banner format
        val aspectRatio = if (uiModel.imageUrls.isNotEmpty()) 1.7777778f else 3.1904762f

        drawBasePlug(
                modifier = modifier,
                image = { ChannelCardContent(uiModel, colorScheme) },
                aspectRatio = aspectRatio,
                info = ChannelSelectorLambdaCache.composableLambda,
                description = uiModel.channelTitle,
                onClick = onClick,
            )
    }

    /**
     * Tag label built on the caller's modifier. Because padding comes after the animated
     * background in the chain, the medium-shaped background also covers the 5.dp horizontal and
     * 3.dp vertical inset around the text.
     */
    @Composable
    fun TagText(text: String, modifier: Modifier) {
        Text(
            text = text,
            modifier = modifier
                .selrilixBackground(shape = LocalAppShapes.current.medium, color = SurfaceBackgroundColor)
                .padding(horizontal = 5.dp, vertical = 3.dp),
            color = LocalSelrilixColors.current.whiteMedium30,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalAppTypography.current.label2
        )
    }
}
