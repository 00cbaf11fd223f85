/*
 * Shows the popular-searches heading above a small gap, and turns the shimmer on only when the
 * state is the PopularShimmer variant.
 */
package app.feature.search

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import search.model.SearchState
import placeholder.shimmer
import app.theme.LocalDimensions
import app.theme.LocalShapes
import app.theme.TypographyStyles.cache as LocalTypography

@Composable
fun LazyItemScope.TitleItem(
    titleState: SearchState.PopularSearchState,
) {
    val shape = LocalShapes.current.small
    val text = titleState.title
    val style = LocalTypography.current.subhead1
    // The flag is true only for the PopularShimmer subtype, and the shape reaches the modifier
    // through a lambda.
    val isPopularShimmer = titleState is SearchState.PopularSearchState.PopularShimmer
    Text(
        text = text,
        modifier =
            Modifier
                .shimmer(isPopularShimmer) { shape },
        style = style,
    )
    // This gap reads LocalDimensions, not the LocalNrkDimensions that the plug files use.
    Spacer(
        modifier =
            Modifier
                .height(
                    height = LocalDimensions.current.small,
                ),
    )
}
