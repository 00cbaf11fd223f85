/*
 * Draws a 150 dp wide card with a 16:9 image area above an optional subtitle and a title. Focus is
 * read from the passed interaction source and drives the shadow and text colors, so the caller
 * passes the same source to the modifier that makes the tile focusable or clickable, as the
 * chapter row does.
 */
package app.player.controls

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.common.ImageSelector.Image
import app.theme.LocalShapes
import app.theme.TypographyStyles
import app.theme.ColorSchemeLocal
import app.ui.compose.NrkImage as RemoteImage
import androidx.compose.material3.Icon as LogoImage
import no.renrolor.tv.R
import ui.icons.LocalNrkIcon as LocalAlternateLogo
import app.ui.modifiers.animatedShadow
import androidx.compose.ui.draw.clip
import app.compose3.StyledText
import kotlinx.collections.immutable.ImmutableList
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import no.renrolor.tv.core.ui.compose.modifiers.scaleOnFocus

@Composable
fun Tile(images: ImmutableList<Image>, subtitle: String?, title: String, interactionSource: MutableInteractionSource, modifier: Modifier) {
    val isFocused by interactionSource.collectIsFocusedAsState()
    Column(
        Modifier
            .width(150.dp)
            .scaleOnFocus(1.1f, 1f)
            .semantics(mergeDescendants = true) {}
            .then(modifier)
    ) {
        Box(
            Modifier
                .aspectRatio(16 / 9f)
                .animatedShadow(LocalShapes.current.small, isFocused)
                .clip(LocalShapes.current.small)
                .selrilixBackground(0.dp) { dark },
            contentAlignment = Alignment.Center
        ) {
            // Shows the remote images when any are given, and the tinted fallback logo otherwise.
            if (!images.isEmpty()) {
                RemoteImage(images, null)
            } else {
                // No images available: show a logo in one of two drawable variants
                LogoImage(
                    painterResource(if (LocalAlternateLogo.current) R.drawable.fallback_logo_alternate else R.drawable.fallback_logo),
                    null,
                    tint = ColorSchemeLocal.LocalColors.current.light
                )
            }
        }

        Spacer(Modifier.height(8.dp))
        // A null subtitle omits the row entirely, so tiles without a subtitle are shorter than
        // tiles with one.
        if (subtitle != null) {
            StyledText(
                subtitle,
                color = { if (isFocused) white else whiteMedium30 },
                style = TypographyStyles.cache.current.subhead1
            )
        }
        // With minLines and maxLines both set to 4, every title takes the same height and longer
        // titles are ellipsized, so tiles in a row line up except for the subtitle.
        StyledText(
            title,
            color = { if (isFocused) white else light },
            overflow = TextOverflow.Ellipsis,
            maxLines = 4,
            minLines = 4,
            style = TypographyStyles.cache.current.subhead1
        )
    }
}
