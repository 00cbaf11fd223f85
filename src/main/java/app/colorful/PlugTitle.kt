/*
 * Info slot of a live plug card: it shows the plug's content title on a single line, cut off with
 * an ellipsis when too long, with extra-small top padding.
 */
package app.colorful

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.material3.Text
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import channelselector.ChannelSelectorLivePlug

internal class PlugTitle(
    private val plug: ChannelSelectorLivePlug,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = plug.contentTitle,
            modifier = Modifier.padding(top = LocalNrkDimensions.current.nrkExtraSmall),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TypographyStyles.cache.current.subhead2,
        )
    }
}
