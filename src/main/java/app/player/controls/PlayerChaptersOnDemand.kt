/*
 * Builds the chapter picker overlay. ChaptersOverlay lays out a close button, a title and the
 * Chapters list. Chapters keeps one FocusRequester per chapter and shares that list with every row
 * and with the effect that focuses the current chapter. Focus moves down from the close button
 * into the list, and a chapter click goes to onItemClick.
 */
package app.player.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.compose3.PrimarySelrilixButton
import app.player.ui2.PlayerIndexPoint
import androidx.compose.material3.Icon
import kotlinx.collections.immutable.ImmutableList
import player.ExoPlayerState
import ui.icons.NrkIcons
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import androidx.compose.ui.res.stringResource

@Composable
@JvmName("Chapters")
fun Chapters(
    playerState: ExoPlayerState,
    indexPoints: ImmutableList<PlayerIndexPoint>,
    sliderValue: Dp,
    onItemClick: ((PlayerIndexPoint) -> Unit),
    modifier: Modifier,
) {
    // The list starts at the top, with no offset. The launched effect below then scrolls it to the
    // chapter that is playing.
    val listState = rememberLazyListState(0, 0)
    // The requester list is rebuilt only when the chapter count changes. Its indices match
    // indexPoints, and both the rows and the effect read from it.
    val focusRequesters = remember(indexPoints.size) { List(indexPoints.size) { FocusRequester() } }

    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(horizontal = sliderValue),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        content = {
            items(indexPoints.size) { index ->
                ChapterListItemLambda(indexPoints, focusRequesters, onItemClick)(this, index)
            }
        },
    )
    // Keyed on Unit, so the effect runs once when Chapters enters composition. It does not run
    // again when the position or the chapters change later.
    LaunchedEffect(Unit) {
        ChaptersItemPlayingLambda(indexPoints, listState, focusRequesters, playerState)(this)
    }
}

@Composable
fun ChaptersOverlay(
    playerState: ExoPlayerState,
    indexPoints: ImmutableList<PlayerIndexPoint>,
    onCloseClick: () -> Unit,
    onItemClick: ((PlayerIndexPoint) -> Unit),
) {
    // The close button and the Column are siblings in the Box, so the button sits over the
    // top-right corner of the content.
    Box(modifier = Modifier.fillMaxWidth()) {
        val focusRequester = remember { FocusRequester() }
        val large = LocalNrkDimensions.current.nrkLarge
        val closeButtonPadding = PaddingValues(large, large, large, large)
        val closeButtonModifier =
            Modifier
                .align(Alignment.TopEnd)
                .padding(LocalNrkDimensions.current.nrkLarge)
        // Remembered once. It makes a downward focus move from the close button go to the chapter
        // list.
        val focusTarget: FocusProperties.() -> Unit = remember { { down = focusRequester } }
        PrimarySelrilixButton(
            modifier = closeButtonModifier.focusProperties(focusTarget),
            contentPadding = closeButtonPadding,
            onClick = onCloseClick,
            content = { color -> Icon(NrkIcons.Close.painter(), contentDescription = null, tint = color) },
        )

        // The top padding is large plus medium, so the title starts below the close button's
        // padded area.
        Column(
            modifier =
                Modifier.padding(
                    top = LocalNrkDimensions.current.nrkLarge + LocalNrkDimensions.current.nrkMedium,
                    bottom = LocalNrkDimensions.current.nrkSmall,
                ),
        ) {
            val medium = LocalNrkDimensions.current.nrkMedium
            Text(
                text = stringResource(R.string.chapters_title),
                modifier = Modifier.padding(horizontal = medium),
                style = TypographyStyles.cache.current.title3,
            )
            Spacer(Modifier.height(LocalNrkDimensions.current.nrkMedium))

            // The list gets the same medium horizontal inset as the title, so the rows line up
            // under it. The requester on the list is the target of the close button's down move.
            Chapters(
                playerState = playerState,
                indexPoints = indexPoints,
                sliderValue = medium,
                onItemClick = onItemClick,
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
            )
        }
    }
}
