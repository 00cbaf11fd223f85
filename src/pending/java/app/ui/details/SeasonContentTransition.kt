/*
 * Chooses which details section to draw by comparing the section id against FilmSectionKeys
 * constants, and computes the padding that places that section below the season picker. The
 * recommendations, film data, expanded flag and offset are captured at construction. seasonRow
 * builds one instance per composition and calls it for each content state of its AnimatedContent.
 * An id that matches none of the three keys draws nothing.
 */
package app.ui.details

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.film.ui.FilmSectionKeys
import app.film.ui.RecommendationsState
import app.film.ui.Success2
import app.film.ui.UiEvent
import app.layout.LocalSeriesDimensions
import epg.SeasonId

/**
 * AnimatedContent block that shows the recommendations, the more information section or the
 * contributors list, depending on the selected section id.
 */
class SeasonContentTransition(
    val recommendations: RecommendationsState,
    val focusRequester: FocusRequester,
    val isExpanded: Boolean,
    val offset: Dp?,
    val onAction: (UiEvent) -> Unit,
    val film: Success2,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        seasonId: SeasonId,
    ) {
        // Unwraps the raw id, shadowing the parameter, so the comparisons below test the key value
        // rather than the SeasonId wrapper.
        val seasonId = seasonId.id
        if (seasonId == FilmSectionKeys.SEE_ALSO) {
            FilmRecommendationsTv(
                recommendations,
                focusRequester,
                when {
                    // When expanded, the top padding is the top-column padding plus the
                    // season-picker padding plus the offset, with a null offset counting as 0.dp;
                    // for example, 24.dp + 16.dp + null gives 40.dp. When collapsed,
                    // recommendations get only start and end padding, with no top or bottom.
                    isExpanded -> PaddingValues(
                        start = 60.dp,
                        top = (
                                LocalSeriesDimensions.current.seriesTopColumnVerticalPadding
                                + LocalSeriesDimensions.current.seasonPickerVerticalPadding
                                + (offset ?: 0.dp)
                                ),
                        end = LocalSeriesDimensions.current.horizontalPadding,
                        bottom = LocalSeriesDimensions.current.horizontalPadding,
                    )
                    else -> PaddingValues(
                        start = 60.dp,
                        end = LocalSeriesDimensions.current.horizontalPadding,
                    )
                },
                onAction,
            )
        } else {
            // Details and contributors always use the summed top padding, whatever the value of
            // isExpanded.
            if (seasonId == FilmSectionKeys.DETAILS) {
                MoreInformation(
                    film.moreInformation,
                    Modifier.padding(
                        start = 60.dp,
                        top = LocalSeriesDimensions.current.seriesTopColumnVerticalPadding
                                + LocalSeriesDimensions.current.seasonPickerVerticalPadding
                                + (offset ?: 0.dp),
                    ),
                )
            } else if (seasonId == FilmSectionKeys.CONTRIBUTORS) {
                ContributorsSection(
                    film.contributors,
                    Modifier.padding(
                        start = 60.dp,
                        top = LocalSeriesDimensions.current.seriesTopColumnVerticalPadding
                                + LocalSeriesDimensions.current.seasonPickerVerticalPadding
                                + (offset ?: 0.dp),
                    ),
                )
            }
        }
    }
}
