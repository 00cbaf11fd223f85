/*
 * Renders the series title as headline-style text with a faint black drop shadow, limited to
 * three-quarters of the available width and three lines, and drawn above its siblings through
 * zIndex 1; TopTvScreenKt.showTitle uses it when no logo is shown.
 */
package app.series.tv

import accessibility.TitleSemantics
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.zIndex
import design.LocalTypography
import design.dpToPx

object AnimatedTitleContent {

    /**
     * Title text with a soft drop shadow, shown while no logo is displayed.
     */
    @Composable
    fun TopTvTitle(
        modifier: Modifier,
        title: String,
    ) {
        // Copies the theme headline style so that only this text gets the shadow; the 2 dp offset
        // and 10 dp blur go through dpToPx first.
        val shadowedStyle = LocalTypography.current.headline.copy(
            shadow = Shadow(
                color = Color.Black.copy(alpha = 0.3f),
                offset = Offset(0f, dpToPx(2)),
                blurRadius = dpToPx(10),
            ),
        )

        // The semantics properties object is remembered, so it is created once and kept across
        // recompositions.
        Text(
            text = title,
            modifier = modifier
                .zIndex(1f)
                .fillMaxWidth(0.75f)
                .semantics(properties = remember { TitleSemantics(2) }),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = shadowedStyle,
        )
    }
}
