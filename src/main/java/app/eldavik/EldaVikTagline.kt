/*
 * Shows the plug's tagline on one line in the subhead1 style. Fallback plugs, and loaded plugs
 * whose tagline is null, render nothing.
 */
package app.eldavik

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.section.HeroSection
import app.theme.TypographyStyles

@Composable
internal fun EldaVikTagline(item: HeroSection.Plug) {
    if (isFallback(item)) return
    // A null tagline emits no child, so the spacedBy column adds no gap for it.
    val tagline = (item as HeroSection.Plug.Value).tagline ?: return
    val taglineStyle = TypographyStyles.cache.current.subhead1
    Text(
        text = tagline,
        modifier = Modifier.testTag("inline-hero-tagline"),
        maxLines = 1,
        style = taglineStyle,
    )
}
