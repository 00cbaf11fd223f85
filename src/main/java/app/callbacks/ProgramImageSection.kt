/*
 * Builds the program's image header: a wide box holding the cropped program image and, centred
 * over it, the control that matches the playability state. Both overlay lambdas return the
 * scheme's dark colour at 90% opacity. The Android version check decides whether the image or the
 * error overlay gets the conditional alpha modifier. Clicks are turned into ScreenAction values
 * and passed to onAction.
 */
package app.callbacks

import android.os.Build
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.compose.modifiers.alpha
import app.compose.modifiers.drawBackground
import ui.episode.ProgramUiModel
import app.screen.actions.ScreenAction
import app.ui.compose.NrkImage
import app.ui.compose.NrkLoader
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import playability.PlayabilityOverlay as NonPlayableMessage
import playability.PlayabilityState

@Composable
fun ImageAndPlayability(
    programData: ProgramUiModel,
    playability: PlayabilityState,
    onAction: (ScreenAction) -> Unit,
) {
    // Height is width / 1.77, so a box 360 dp wide is about 203 dp tall.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1.77f),
        contentAlignment = Alignment.Center,
    ) {
        // True on API 31 (Android 12) and every later version.
        val isApiLevelAboveS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        // In the error branch below, Playable and hasPreviousPlaybackError already hold, so this
        // condition reduces to the API check, the exact opposite of the overlay's
        // !isApiLevelAboveS: on API 31 and up the image's alpha modifier is enabled, and below 31
        // the overlay's is.
        val imageModifier = Modifier
            .fillMaxSize()
            .alpha(
                isApiLevelAboveS &&
                        playability is PlayabilityState.Playable &&
                        playability.hasPreviousPlaybackError
            ) { ImageBackgroundOverlay }
            .drawBackground { ImageBackgroundOverlayAlt }
            .testTag("Image")
        NrkImage(
            images = programData.images,
            contentDescription = null,
            modifier = imageModifier,
            contentScale = ContentScale.Crop,
        )
        // Shows one layer over the image: a play overlay after an earlier playback error, play
        // links otherwise, a message for non-playable content, or a loader while playability is
        // loading.
        when (playability) {
            is PlayabilityState.Playable ->
                if (playability.hasPreviousPlaybackError) {
                    playabilityOverlay(
                        onClick = { onAction(ScreenAction.OnPlayClick(playability.navigationModel)) },
                        modifier = Modifier
                            .fillMaxSize()
                            .alpha(!isApiLevelAboveS) { ImageBackgroundOverlayAlt }
                            .padding(horizontal = 40.dp),
                    )
                } else {
                    playabilityLinks(
                        programData = programData,
                        playability = playability,
                        onAction = onAction
                    )
                }

            is PlayabilityState.NonPlayable -> NonPlayableMessage(
                Modifier.selrilixBackground(0.dp, ImageBackgroundOverlayAlt),
                playability.playabilityOverlay,
                { onAction(ScreenAction.OnPlayabilityActionClick(it)) },
                { onAction(ScreenAction.OnExternalLinkClicked(it.href)) },
            )

            PlayabilityState.Loading -> NrkLoader(
                modifier = Modifier
                    .align(Alignment.Center)
                    .testTag("PlayabilityLoading"),
                backgroundColor = Color.Transparent,
            )
        }
    }
}
