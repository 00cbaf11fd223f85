/*
 * Draws one plug from a multi-hero section, chosen by index, as an image card for TV. Focus on the
 * card sets a local visibility flag. Two effects react to that flag: one writes the index into
 * sectionState.navigator, and the other asks navigator to start a preview on the player, which
 * sets showPreview for PreviewContent. Reference2 plugs are loaded through LaunchLoadPlug. Only
 * Value plugs supply a logo, link, text and callbacks; any other plug shows an error string and a
 * no-op click.
 */
package app.eldavik

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import app.keyhole.ExpandableState
import app.live.toLiveOverlayUiModel
import app.navigation.Navigator
import app.eldavik.ImagePlugContent
import app.plugs.LaunchLoadPlug
import app.section.MultiHeroSection
import app.theme.LocalDimensions
import app.theme.LocalShapes
import app.theme.resourceString
import app.ui.compose.isClickable
import no.renrolor.tv.core.ui.compose.modifiers.offsetModifier
import no.renrolor.tv.library.player.ViewPlayer

@Composable
internal fun MultiHeroSectionTvContent(
    index: Int,
    section: MultiHeroSection,
    sectionState: ExpandableState,
    player: ViewPlayer?,
    navigator: Navigator,
    onClickListener: (MultiHeroSection.Plug.Value) -> Unit,
    onImpression: (MultiHeroSection.Plug.Value) -> Unit
) {
    val plug = section.plugs[index]

    val visibleForTv = remember { mutableStateOf(false) }
    val isVisible = visibleForTv.value

    // The effect restarts each time focus flips, but only gaining focus writes the index, so
    // losing focus keeps the last focused index.
    LaunchedEffect(isVisible) {
        if (visibleForTv.value) {
            sectionState.navigator.value = index
        }
    }

    if (plug is MultiHeroSection.Plug.Reference2) {
        LaunchLoadPlug(reference = plug.reference)
    }

    val liveOverlayUiModel = if (plug is MultiHeroSection.Plug.Value) plug.liveProgram.toLiveOverlayUiModel() else null

    Box(
        modifier = offsetModifier(-20)
            .padding(LocalDimensions.current.frontPage)
    ) {
        val showPreview = remember { mutableStateOf(false) }

        if (plug is MultiHeroSection.Plug.Value) {
            LaunchedEffect(visibleForTv.value, player) {
                // Because of short-circuit order, startPreview runs only when the card is focused
                // and a player exists, and it is re-evaluated whenever either key changes.
                showPreview.value = visibleForTv.value && player != null && navigator.startPreview(plug, player)
            }
        }

        val text = if (plug is MultiHeroSection.Plug.Value) {
            // listOfNotNull drops missing fields: with a null episodeTitle and tagline,
            // description "D" and title "T", the text is "D. T".
            listOfNotNull(
                plug.episodeTitle,
                plug.tagline,
                plug.description,
                plug.title
            ).joinToString(separator = ". ")
        } else {
            resourceString(R.string.error)
        }

        val logo = if (plug is MultiHeroSection.Plug.Value) plug.plugImage else null
        val onClick = if (plug is MultiHeroSection.Plug.Value) {
            // When isClickable rejects the live overlay model, the card gets a no-op lambda
            // instead of the listener.
            if (isClickable(liveOverlayUiModel)) { { onClickListener(plug) } } else { { } }
        } else { { } }
        val onView = if (plug is MultiHeroSection.Plug.Value) { { onImpression(plug) } } else null
        val link = if (plug is MultiHeroSection.Plug.Value) plug.link else null
        val shape = LocalShapes.current.small

        ImagePlugContent(
            logo,
            // 16:9
            1.7777778f,
            { },
            text,
            onClick,
            onView,
            Modifier.onFocusChanged { focusState ->
                visibleForTv.value = focusState.isFocused
                // Focus is reported to sectionState as well as to the local flag that drives both
                // effects above.
                sectionState.onPlugFocusChanged(focusState.isFocused)
            },
            PaddingValues(),
            link = link,
            shape = shape,
            content = { PreviewContent(sectionState, showPreview) },
            liveOverlay = liveOverlayUiModel,
            alpha = 1f
        )
    }
}
