/*
 * Draws pulsing shimmer placeholders with the theme's large shape. One covers an image area tagged
 * for tests, and the other stands in for a line of text under a spacer.
 */
package app.favorites.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.plug.BasePlugScope
import app.shimmer.shimmerPulse
import app.theme.LocalAppShapes
import app.tasks.DisplayUtils

/**
 * Shimmer placeholders for the my-content section.
 */
object MyContentShimmerComposables {

    /** Shimmer placeholder for an image, tagged "MyContentShimmer". */
    @Composable
    fun BasePlugScope.ShimmerPlaceholder(imageModifier: Modifier) {
        // The caller's modifier comes first, so its size and position also bound the test tag and
        // the shimmer.
        Box(
            modifier =
                imageModifier
                    .testTag("MyContentShimmer")
                    .shimmerPulse(LocalAppShapes.current.large),
        )
    }

    /** Shimmer placeholder with a spacer above an empty text line. */
    @Composable
    fun ShimmerPlaceholderLarge() {
        // The spacer height comes from DisplayUtils.dimenToDp called with a fixed argument.
        Spacer(
            modifier = Modifier.height(DisplayUtils.dimenToDp(2131166132)),
        )
        // The empty text keeps one line's height, and the shimmer covers 80 percent of the width.
        Text(
            text = "",
            modifier =
                Modifier
                    .fillMaxWidth(
                        fraction =
                            0.8f,
                    ).shimmerPulse(
                        shape = LocalAppShapes.current.large,
                    ),
        )
    }
}
