/*
 * Shows the film's recommendations in a fixed-column grid whose column count depends on the device
 * type. While loading it shows placeholder cells, and on error it shows a centered message with a
 * retry button. RecommendationsContent chooses the branch from the state, and RecommendationCard
 * draws each loaded item. Each card reports an impression once it is visible and a click event
 * when tapped, both through the caller's onAction.
 */
package app.film.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import film.FilmItemData
import app.film.ui.RecommendationsState
import app.film.ui.UiEvent
import app.tasks.DisplayUtils
import app.theme.DeviceType
import app.theme.LocalDeviceType
import app.theme.LocalDimensions
import app.theme.TypographyStyles.cache as LocalTypography
import app.compose3.ClickableButton
import androidx.compose.material3.Text
import androidx.compose.ui.semantics.semantics
import app.visibility.onVisible
import no.renrolor.tv.R

@Composable
internal fun RecommendationsContent(
    recommendations: RecommendationsState,
    onAction: (event: UiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    val configuration = LocalConfiguration.current
    val deviceType = LocalDeviceType.current
    // Remembered against the configuration and the device type, so the count is recomputed only
    // when one of them changes. For example, a phone gets 2 columns and a TV gets 8. A TABLET gets
    // 3 columns when DisplayUtils.isTablet returns true for the configuration, and 4 otherwise.
    val columns = remember(configuration, deviceType) {
        when (deviceType) {
            DeviceType.MOBILE -> 2
            DeviceType.TABLET -> if (DisplayUtils.isTablet(configuration)) 3 else 4
            DeviceType.TV -> 8
        }
    }
    when (recommendations) {
        is RecommendationsState.Success -> {
            // The loaded grid uses a fixed 20 dp side padding and 16 dp bottom padding. The
            // loading and error layouts take their padding from the theme dimensions instead.
            LazyVerticalGrid(
                columns = GridCells.Fixed(columns),
                modifier = modifier.padding(horizontal = 20.dp).testTag("Recommendations"),
                verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.medium),
                horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.large),
                contentPadding = PaddingValues(bottom = 16.dp),
            ) {
                // One card is created per item, in list order. An empty list gives an empty grid,
                // not the error layout.
                items(recommendations.recommendations) { recommendation ->
                    RecommendationCard(recommendation = recommendation, onAction = onAction)
                }
            }
        }
        // Uses the same column count and spacing as the loaded grid, so the placeholders fill the
        // same layout that the real cards will fill.
        RecommendationsState.Loading -> LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    start = LocalDimensions.current.horizontalPadding,
                    top = LocalDimensions.current.medium,
                    end = LocalDimensions.current.horizontalPadding,
                )
                .testTag("Reccommendation loading screen"),
            verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.medium),
            horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.large),
            contentPadding = PaddingValues(bottom = LocalDimensions.current.medium),
        ) {
            // The placeholders are added inside the grid's scope, so they follow its columns and
            // spacing.
            loadingPlaceholders()
        }
        is RecommendationsState.Error -> {
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(
                        start = LocalDimensions.current.horizontalPadding,
                        top = LocalDimensions.current.medium,
                        end = LocalDimensions.current.horizontalPadding,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // Merging descendants lets accessibility services read the title, message and
                // button as one node. The icon adds nothing spoken because it has no content
                // description.
                Column(
                    modifier = Modifier.semantics(mergeDescendants = true) { }.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Spacer(modifier = Modifier.height(48.dp))
                    Icon(
                        painter = painterResource(R.drawable.ic_recommendations_empty),
                        contentDescription = null,
                        modifier = Modifier.size(36.dp),
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = recommendations.errorUiModel.errorTitle,
                        style = LocalTypography.current.headline,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = recommendations.errorUiModel.errorMessage,
                        style = LocalTypography.current.body,
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    // Retry runs the action carried by the error model itself rather than an event
                    // through onAction, so whoever builds the state decides what retrying does.
                    ClickableButton(
                        modifier = Modifier.wrapContentWidth().testTag("Error button"),
                        onClick = recommendations.errorUiModel.retryAction
                    ) {
                        Text(text = "Try again")
                    }
                    Spacer(modifier = Modifier.height(48.dp))
                }
            }
        }

    }
}

@Composable
internal fun RecommendationCard(
    recommendation: FilmItemData,
    onAction: (event: UiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Starts at 3 and is remembered across recompositions of this card. The mutable holder is
    // passed to FilmCardContent, so the value belongs to the card and is not reset on each pass.
    val lineCount = remember { mutableIntStateOf(3) }
    Card(
        modifier = modifier
            .testTag("Recommendation: ${recommendation.title}")
            .onVisible(0) { onAction(UiEvent.Impression(recommendation.snowplowPlug)) },
        onClick = { onAction(UiEvent.RecommendationClicked(recommendation)) },
        shape = RectangleShape,
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
    ) {
        // FilmCardContent returns a function that is invoked with the Card's column scope. The
        // same modifier is passed both to it and to the Card.
        FilmCardContent(recommendation, modifier, lineCount)(this)
    }
}
