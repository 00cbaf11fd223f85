/*
 * Shows the loaded plug's title in the title2 style. Nothing is emitted while the plug is a
 * fallback or when its hideTitle flag is set.
 */
package app.eldavik

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.section.HeroSection
import app.theme.TypographyStyles

@Composable
internal fun EldaVikTitle(item: HeroSection.Plug) {
    if (isFallback(item)) return
    val value = item as HeroSection.Plug.Value
    // With hideTitle set, nothing is emitted, so the description becomes the first item in the
    // text column.
    if (value.hideTitle) return
    val titleStyle = TypographyStyles.cache.current.title2
    Text(
        text = value.title,
        modifier = Modifier.testTag("inline-hero-title"),
        style = titleStyle,
    )
}
