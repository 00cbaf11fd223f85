package app.tv.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.common.NavigationModel
import app.compose3.ClickableCard
import app.compose3.StyledText
import app.player.ui2.LansaTorPlugUiModel
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import app.ui.compose.NrkImage
import kotlinx.collections.immutable.ImmutableList

/**
 * The watch-more row of the player's credits: a card per plug, its key art and title. Each card
 * reports its impression once when it is first shown; a click hands on the plug, its position and
 * where it leads. The cards show the key art, so no trailer starts in them ([onTrailerStarted]).
 */
@Composable
fun PlugRow(
    plugs: ImmutableList<LansaTorPlugUiModel>,
    onItemClick: (LansaTorPlugUiModel, Int, NavigationModel) -> Unit,
    onImpression: (LansaTorPlugUiModel, Int) -> Unit,
    modifier: Modifier = Modifier,
    onTrailerStarted: (LansaTorPlugUiModel, Int) -> Unit,
) {
    val reportedIds = remember { mutableSetOf<Any>() }
    LazyRow(
        modifier = modifier.padding(vertical = 40.dp),
        contentPadding = PaddingValues(horizontal = 40.dp),
        horizontalArrangement = Arrangement.spacedBy(LocalNrkDimensions.current.nrkMedium),
    ) {
        itemsIndexed(plugs, key = { _, plug -> plug.id }) { index, plug ->
            LaunchedEffect(plug.id) { if (reportedIds.add(plug.id)) onImpression(plug, index) }
            ClickableCard(
                padding = PaddingValues(LocalNrkDimensions.current.nrkSmall),
                shape = RoundedCornerShape(8.dp),
                onClick = { onItemClick(plug, index, plug.navigationModel) },
            ) {
                Column {
                    NrkImage(plug.keyArtImages, null, Modifier.size(width = 240.dp, height = 135.dp))
                    StyledText(
                        text = plug.title,
                        color = { white },
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = TypographyStyles.cache.current.subhead1,
                    )
                }
            }
        }
    }
}
