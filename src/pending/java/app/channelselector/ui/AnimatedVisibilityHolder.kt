/*
 * Supplies a composable lambda, scoped to AnimatedVisibilityScope, that draws a title on a primary
 * background with the medium theme shape and medium padding, colored by TextColorProvider.
 */
package app.channelselector.ui

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import app.theme.LocalBackgroundColors
import app.theme.LocalNrkDimensions
import app.theme.LocalNrkShapes
import app.theme.LocalTypographyStyles
import app.theme.StringResources
import app.compose3.SelrilixText

object AnimatedVisibilityHolder {
    /**
     * The scope receiver is not used inside; it only limits where the lambda can be invoked.
     */
    val visibilityPreview: @Composable AnimatedVisibilityScope.() -> Unit = {
        TitleContent()
    }

    object TitleContent {
        @Composable
        operator fun invoke() {
            // The background is applied before the padding, so the colored shape also covers the
            // padded area around the text.
            SelrilixText(
                text = StringResources.get(R.string.upcoming_title),
                modifier = Modifier
                    .background(LocalBackgroundColors.current.primary, LocalNrkShapes.current.medium)
                    .padding(LocalNrkDimensions.current.nrkMedium),
                style = LocalTypographyStyles.current.title3,
                colorProvider = ::TextColorProvider
            )
        }
    }
}
