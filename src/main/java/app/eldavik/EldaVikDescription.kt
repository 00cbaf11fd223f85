/*
 * Shows the plug's description in the preamble style, coloured by the medium palette shade from
 * TextColorMapper. Nothing is emitted while the plug is a fallback.
 */
package app.eldavik

import app.compose3.StyledText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.compose3.SelrilixText
import app.section.HeroSection
import app.theme.TypographyStyles

@Composable
internal fun EldaVikDescription(item: HeroSection.Plug) {
    // Emitting nothing here keeps the description out of the text column while loading. This check
    // is also what lets the next line cast to Value.
    if (isFallback(item)) return
    val description = (item as HeroSection.Plug.Value).description
    val descriptionStyle = TypographyStyles.cache.current.preamble
    // Remembered so the same lambda instance reaches SelrilixText across recompositions.
    val textColorMapper = remember { TextColorMapper }
    StyledText(
        text = description,
        modifier = Modifier.testTag("inline-hero-description"),
        color = textColorMapper,
        style = descriptionStyle,
    )
}
