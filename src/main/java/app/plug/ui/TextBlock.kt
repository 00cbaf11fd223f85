/*
 * Renders the section title in title3 style, pulsing with shimmer while loading, followed by a
 * small vertical gap; a missing or blank title renders neither.
 */
package app.plug.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.loading.LocalIsLoading
import app.section.SideKickLogoSection
import app.shimmer.shimmerPulse
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import app.theme.TypographyStyles
import modifiers.conditional

internal class TextBlock(
    private val model: SideKickLogoSection,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val title = model.title

        // The spacer sits inside this check, so a blank title leaves no stray gap below.
        if (!title.isNullOrBlank()) {
            val shape = LocalShapes.current
            val style = TypographyStyles.cache.current.title3
            val isLoading = LocalIsLoading.current

            Text(
                text = title,
                modifier = Modifier.conditional(isLoading) {
                    Modifier.shimmerPulse(shape = shape.large)
                },
                style = style,
            )

            Spacer(
                modifier = Modifier.height(LocalNrkDimensions.current.nrkSmall),
            )
        }
    }
}
