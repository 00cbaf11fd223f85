package app.colorful

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.ColorSchemeLocal
import app.theme.LocalNrkDimensions
import app.theme.SelrilixComposeColors
import app.theme.TypographyStyles
import channelselector.ChannelUiModel
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

/**
 * A channel card's picture: [ColorfulPlugCard] over the whole card, starting in [colorScheme].
 */
@Composable
internal fun ChannelCardContent(uiModel: ChannelUiModel, colorScheme: SelrilixComposeColors) {
    val colorState = remember { mutableStateOf(colorScheme) }
    ColorfulPlugCard(uiModel, colorState, Modifier.fillMaxSize())
}

/**
 * A programme's title on a channel card, on one line.
 */
@Composable
internal fun PlugTitle(text: String) {
    Text(
        text = text,
        color = ColorSchemeLocal.LocalColors.current.white,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TypographyStyles.cache.current.subhead2,
    )
}

/**
 * The line under a programme's title on a channel card (when it airs), on one line.
 */
@Composable
internal fun PlugDetail(text: String) {
    Text(
        text = text,
        color = ColorSchemeLocal.LocalColors.current.whiteMedium30,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TypographyStyles.cache.current.caption1,
    )
}

/**
 * A short label on a channel card (its news region).
 */
@Composable
internal fun PlugLabel(text: String, modifier: Modifier) {
    Text(
        text = text,
        modifier = modifier
            .selrilixBackground(4.dp, SelrilixSurfaceColor)
            .padding(LocalNrkDimensions.current.nrkExtraExtraSmall),
        color = ColorSchemeLocal.LocalColors.current.white,
        style = TypographyStyles.cache.current.label2,
    )
}
