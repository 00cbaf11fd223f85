package app.player.controls

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.common.NavigationModel
import app.compose3.ClickableCard
import app.compose3.StyledText
import app.player.viewmodel.PlayerUiState
import app.player.viewmodel.PlayerViewModel
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import app.tracking.PlayerFlowTracker
import app.ui.compose.NrkImage
import player.ExoPlayerState
import ui.icons.NrkIcons

/**
 * Draws the overlay of the current player UI state in the bottom-end corner: the binge button, the
 * skip button, the credits button or, once the credits are over, the watch-more row. A null overlay
 * draws nothing. Back dismisses the overlay; on the watch-more row it leaves the player, as does
 * choosing a recommendation, which then opens it.
 */
@Composable
fun PlayerOverlay(
    overlay: PlayerUiState.Overlay?,
    viewModel: PlayerViewModel,
    tracker: PlayerFlowTracker,
    playerState: ExoPlayerState,
    onNavigateUp: () -> Unit,
    onNavigate: (NavigationModel) -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomEnd) {
        val current = overlay ?: return@Box
        BackHandler { viewModel.onBack() }
        val buttonModifier = Modifier.padding(40.dp)
        when (current) {
            is PlayerUiState.Overlay.BingeButton -> PrimaryPlayerButton(
                current.uiModel.buttonText,
                NrkIcons.SkipForward,
                { current.uiModel.onClick.invoke() },
                buttonModifier,
            )

            is PlayerUiState.Overlay.SkipButton -> PrimaryPlayerButton(
                current.uiModel.buttonText,
                NrkIcons.SkipForward,
                current.uiModel.onClick,
                buttonModifier,
            )

            is PlayerUiState.Overlay.Credits.Stage1 -> PrimaryPlayerButton(
                current.buttonText,
                NrkIcons.Watch,
                current.onButtonClick,
                buttonModifier,
            )

            is PlayerUiState.Overlay.Credits.Stage2 -> {
                val focusRequester = remember { FocusRequester() }
                // Registered after the outer handler, so back here leaves the player.
                BackHandler { onNavigateUp() }
                // The row is shown over a still frame (onPauseRequested(false) pauses, as in the seek bar) and
                // takes focus once when it appears.
                LaunchedEffect(Unit) {
                    playerState.onPauseRequested(false)
                    focusRequester.requestFocus()
                }
                LazyRow(
                    modifier = Modifier
                        .padding(vertical = 40.dp)
                        .focusRequester(focusRequester),
                    contentPadding = PaddingValues(horizontal = 40.dp),
                    horizontalArrangement = Arrangement.spacedBy(LocalNrkDimensions.current.nrkMedium),
                ) {
                    items(current.plugs, key = { it.id }) { plug ->
                        ClickableCard(
                            padding = PaddingValues(LocalNrkDimensions.current.nrkSmall),
                            shape = RoundedCornerShape(8.dp),
                            onClick = {
                                onNavigateUp()
                                onNavigate(plug.navigationModel)
                            },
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
        }
    }
}
