/*
 * Draws a focus-aware category chip. One remembered interaction source is handed to the clickable
 * and also read back for focus, and that single focus flag picks the background and the content
 * colour together. The modifier chain reports impressions first, then fixes the height, clips to
 * the medium shape, fills, makes the chip clickable and finally pads inside it. Because of this
 * order, the click and focus area is the whole clipped chip, including its horizontal padding.
 */
package app.feature.category

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.ColorSchemeLocal
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import app.impression.trackImpression
import app.theme.TypographyStyles
import app.ui.R
import liveoverlay.SpecialCase

/**
 * A category chip: [text] with an accessibility icon when the category has a [specialCase] (audio
 * description or sign language). A focused button turns light with dark content. [onImpression]
 * runs once the button has been visible for a while.
 */
@Composable
fun CategoryButton(
    text: String,
    specialCase: SpecialCase?,
    onClick: () -> Unit,
    onImpression: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val palette = ColorSchemeLocal.LocalColors.current
    // Remembered so the same source outlives recompositions; a fresh source on each pass would
    // drop the focus state collected from it.
    val interactionSource = remember { MutableInteractionSource() }
    // Becomes true only because this same source is passed to clickable below; with any other
    // source it would stay false.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // One colour serves both icon and text, so both flip with the background: focused gives dark
    // on light, unfocused gives white on mediumDark40.
    val contentColor = if (isFocused) palette.dark else palette.white
    // Clip comes before background so the fill takes the medium shape; with indication set to
    // null, the colour change is the only visual feedback for focus and press.
    Row(
        modifier = modifier
            .trackImpression(onImpression)
            .height(LocalNrkDimensions.current.buttonHeight)
            .clip(LocalShapes.current.medium)
            .background(if (isFocused) palette.light else palette.mediumDark40)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onClick,
            )
            .padding(horizontal = 18.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the presence of a special case is checked, so every non-null value shows the same
        // icon.
        if (specialCase != null) {
            // The icon has no content description, so only the text is announced.
            Icon(
                painterResource(R.drawable.ic_accessibility),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = contentColor,
            )
        }
        // One line only, so a long name cannot push past the fixed button height.
        Text(text, color = contentColor, style = TypographyStyles.cache.current.subhead1, maxLines = 1)
    }
}
