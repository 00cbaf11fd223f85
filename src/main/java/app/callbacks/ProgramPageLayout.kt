/*
 * Stacks the program page sections in one vertically scrolling column on the scheme's medium
 * background: image and playability first, then program content, recommendations and more info,
 * with every click forwarded through the same onAction.
 */
package app.callbacks

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.episode.ProgramUiModel
import app.mycontent.favorites.FavoriteUiModel
import app.program.RecommendationsUIModel
import app.screen.actions.ScreenAction
import app.theme.LocalNrkDimensions
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import playability.PlayabilityState

@Composable
fun ProgramPageLayout(
    programData: ProgramUiModel,
    recommendations: RecommendationsUIModel?,
    playability: PlayabilityState,
    favorite: FavoriteUiModel?,
    onAction: (ScreenAction) -> Unit,
) {
    // The bottom padding comes after verticalScroll, so it sits inside the scrolled content and
    // appears as space after the last section rather than as a fixed margin.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .selrilixBackground(0.dp, ProgramPageBackground)
            .padding(bottom = LocalNrkDimensions.current.nrkLarge),
    ) {
        ImageAndPlayability(programData, playability, onAction)
        ProgramContent(programData, favorite, onAction)
        // Recommendations may be null here and are passed to the section as they are.
        RecommendationSection(recommendations, onAction)
        MoreInfoSection(programData)
    }
}
