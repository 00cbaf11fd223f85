/*
 * Renders a player overlay and its small round control buttons in Compose. PlayerOverlay collects
 * the player's state flow and reruns a volume effect whenever showControls changes. It then hands
 * that state and its layout options to TrailerBoxContent inside a BoxWithConstraints. ControlsRow
 * lays out a volume toggle and a fullscreen button, and IconButton draws each of them.
 */
package player

import android.text.Layout
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import ui.icons.NrkIcon
import ui.icons.NrkIcons
import theme.LocalNrkDimensions
import app.region.NetworkPreferences
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import org.koin.compose.koinInject

@Composable
fun PlayerOverlay(
    onFullscreenClick: () -> Unit,
    modifier: Modifier = Modifier,
    player: ExoPlayerState,
    aspectRatio: Float,
    networkPreferences: NetworkPreferences = koinInject(),
    overlayVisible: Boolean,
    showControls: Boolean = false,
    overlayModifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    showSubtitles: Boolean = false,
    textAlignment: Layout.Alignment? = Layout.Alignment.ALIGN_CENTER,
    aspectRatioModifier: PaddingValues = PaddingValues(bottom = LocalNrkDimensions.current.nrkSmall),
) {
    // collectAsState turns the flow into Compose state, so each new emission recomposes this
    // function with the latest value.
    val playerState by player.playerFlowProvider.stateFlow().collectAsState()

    // Because the effect is keyed on showControls, it is cancelled and relaunched each time that
    // flag flips. The same flag is what TrailerVolumeEffect receives as isFullscreen.
    LaunchedEffect(key1 = showControls) {
        TrailerVolumeEffect(
            preferences = networkPreferences,
            isFullscreen = showControls,
            player = player,
        )
    }

    // Remembered without keys, so one derived State object is passed down across recompositions.
    // Its lambda reads playerState through the delegate, so readers of state see each new value.
    val state = remember {
        derivedStateOf { playerState }
    }

    BoxWithConstraints(modifier) {
        TrailerBoxContent(
            player = player,
            aspectRatio = aspectRatio,
            showSubtitles = showSubtitles,
            textAlignment = textAlignment,
            aspectRatioModifier = aspectRatioModifier,
            showNudge = overlayVisible,
            playerState = state,
            preferences = networkPreferences,
            onFullscreenClick = onFullscreenClick,
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = verticalAlignment,
            overlayModifier = overlayModifier,
        )
    }
}

@Composable
fun ControlsRow(
    muted: Boolean,
    onVolumeClick: () -> Unit,
    onFullscreenClick: () -> Unit,
    horizontalArrangement: Arrangement.Horizontal,
    verticalAlignment: Alignment.Vertical,
    modifier: Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
    ) {
        IconButton(
            onClick = onVolumeClick,
            when {
                muted -> NrkIcons.Speaker
                else -> NrkIcons.Mute
            }
        )

        IconButton(
            onClick = onFullscreenClick,
            NrkIcons.Fullscreen,
            modifier = Modifier.testTag("trailerFullscreen"),
        )
    }
}

@Composable
fun IconButton(
    onClick: () -> Unit,
    icon: NrkIcon,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here. clip comes before the background, so the dark fill is circular.
    // clickable comes before padding, so the whole padded area is tappable. Padding of 8dp on each
    // side around a 16dp icon gives a 32dp button. contentDescription is null, so accessibility
    // services get no label for either button.
    Image(
        painter = icon.painter(),
        contentDescription = null,
        modifier =
            modifier
                .clip(CircleShape)
                .selrilixBackground(CircleShape) { dark75 }
                .clickable(onClick = onClick)
                .padding(8.dp)
                .size(16.dp),
    )
}
