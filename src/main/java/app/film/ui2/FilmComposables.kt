/*
 * Holds the composable lambdas for a lazy grid placeholder cell and the primary button's label,
 * each delegating to its own object.
 */
package app.film.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object FilmComposables {
    /**
     * The cell index is ignored, so every cell draws the same shimmer placeholder.
     */
    val itemsContent: @Composable LazyGridItemScope.(index: Int) -> Unit = { _ ->
        ItemsContent()
    }


    val primaryButtonContent: @Composable RowScope.(Color) -> Unit =
        { iconColor ->
            PrimaryButtonContent(iconColor)

        }
}
