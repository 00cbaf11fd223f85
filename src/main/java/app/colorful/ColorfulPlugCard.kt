/*
 * Draws a channel card as layers inside one Box. A remote image fills the card, an optional region
 * label sits at the top end and an optional white channel icon at the top start. A bottom row
 * shows the title and detail of the current and the next programme. Every piece of text and
 * imagery comes from the ChannelUiModel.
 */
package app.colorful

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import channelselector.ChannelUiModel
import app.ui.compose.NrkImage as RemoteImage
import kotlinx.collections.immutable.toImmutableList
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import app.theme.SelrilixComposeColors
import app.theme.LocalNrkDimensions as LocalDimensions

@Composable
fun ColorfulPlugCard(
    item: ChannelUiModel,
    colorState: MutableState<SelrilixComposeColors>,
    imageModifier: Modifier
) {
    val dimensions = LocalDimensions.current
    // The Box takes the caller's imageModifier, so the caller decides the card's size and
    // placement, and each child aligns itself inside it.
    Box(modifier = imageModifier) {
        // The image is the first child, so Box draws the label, icon and text rows over it; it
        // fills the whole box.
        RemoteImage(
            item.imageUrls.toImmutableList(),
            null,
            Modifier
                .fillMaxSize()
                .selrilixBackground(0.dp, CardBackgroundColor)
        )

        // takeIf turns the text into null when isRegionTextVisible is false, and the null check
        // then skips the label.
        val label = item.regionText.takeIf { item.isRegionTextVisible }
        if (label != null) {
            PlugLabel(label, Modifier.align(Alignment.TopEnd).padding(12.dp))
        }

        // A card with no white icon resource shows no logo. The icon is fitted to a 90dp width and
        // tinted with SrcIn, which keeps the drawable's alpha shape but replaces all of its
        // colours with white.
        val iconRes = item.channelIconWhiteDrawableRes
        if (iconRes != null) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = dimensions.nrkSmall, top = dimensions.nrkExtraSmall)
                    .width(90.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(Color.White, BlendMode.SrcIn)
            )
        }

        // Two columns sit side by side at the bottom start: the now-playing title over its text,
        // then the next title over its start time, with the theme's medium spacing between them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomStart)
                .padding(horizontal = dimensions.nrkSmall, vertical = dimensions.nrkExtraSmall)
        ) {
            Column {
                PlugTitle(item.nowPlayingTitleText)
                Spacer(modifier = Modifier.height(dimensions.nrkExtraSmall))
                PlugDetail(item.nowPlayingText)
            }
            Spacer(modifier = Modifier.width(dimensions.nrkMedium))
            Column {
                PlugTitle(item.nextPlayingTitleText)
                Spacer(modifier = Modifier.height(dimensions.nrkExtraSmall))
                PlugDetail(item.nextStartTimeText)
            }
        }
    }
}
