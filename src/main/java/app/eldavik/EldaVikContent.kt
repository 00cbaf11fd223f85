/*
 * Draws the 16:9 media area of the hero card. A fallback plug gets an empty box of the same size.
 * A loaded plug gets a muted trailer with no controls, and an optional live overlay on top.
 * Playback depends on the focus State that showCard owns together with the autoplay flag, and
 * impressions are reported through a modifier on the outer box.
 */
package app.eldavik

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.common.ImageSet2
import app.common.PlayableItem
import app.impression.trackImpression as impressionModifier
import app.player.PlayerOrigin
import app.plugs.FullscreenTrailer
import app.section.HeroSection
import app.ui.compose.LiveOverlay
import app.ui.compose.LiveOverlayUiModel

// Renders the media box: an empty 16:9 box in fallback mode, otherwise the trailer
// player with the live overlay drawn on top of it.
@Composable
internal fun EldaVikContent(
    item: HeroSection.Plug,
    onItemAction: (HeroSection.Plug.Value) -> Unit,
    autoPlay: Boolean,
    onPlayerEvent: (PlayableItem) -> Unit,
    explanation: LiveOverlayUiModel?,
    playingState: State<Boolean>,
) {
    // Both branches use this modifier, so the area keeps its height before and after loading. For
    // example, a 960px-wide slot is 540px tall either way.
    val modifier =
        Modifier
            .fillMaxWidth()
            .aspectRatio(16f / 9f)
    if (isFallback(item)) {
        Box(modifier = modifier)
    } else {
        // Keyed on onItemAction and item, so the impression callback is rebuilt only when one of
        // them changes. The cast holds because isFallback returns false only for a Value.
        val reportImpression =
            remember(onItemAction, item) { { onItemAction(item as HeroSection.Plug.Value) } }
        Box(modifier = modifier.impressionModifier(reportImpression)) {
            val value = item as HeroSection.Plug.Value
            // Reading playingState.value here recomposes this box when focus changes. Focus and
            // autoPlay must both be true, so with autoPlay false the trailer never plays.
            val play = playingState.value && autoPlay
            FullscreenTrailer(
                video = value.trailer,
                play = play,
                actionHandler = onPlayerEvent,
                poster = ImageSet2(image = value.image),
                origin = PlayerOrigin.Named("EldaVik"),
                showControls = false,
                fadeDurationMillis = 1000L,
                muted = true,
            )
            // The overlay exists only when showCard built a live-program model, and fillMaxSize
            // stretches it over the whole 16:9 box above the trailer.
            if (explanation != null) {
                LiveOverlay(uiModel = explanation, modifier = Modifier.fillMaxSize())
            }
        }
    }
}
