/*
 * Builds a sheet for a loaded details state, with the episode content above the recommendations,
 * both in a column inside AgeLimitScreenContent. One FocusRequester ties the two parts together.
 * When the episode part reports a focus restore, focus is requested on the recommendations part
 * instead.
 */
package quamenix

import agelimit.AgeLimitScreenContent
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import cg.DetailsState.SuccessState
import series.common.SeriesUiEvent
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentRestorer
import app.contributors.BottomSheet
import sheetcontent.EpisodeBottomSheet

@Composable
fun EpisodeBottomSheetKt(
    episodeBottomSheetModel: SuccessState,
    onDismissSheet: () -> Unit,
    onEvent: (SeriesUiEvent) -> Unit,
) {
    // remember keeps one FocusRequester across recompositions, so the instance attached by
    // focusRequester below stays the one that requestFocus targets.
    val requester = remember { FocusRequester() }
    AgeLimitScreenContent(0 to 0) {
        Column(
            modifier = Modifier.padding(horizontal = 45.dp),
            verticalArrangement = Arrangement.spacedBy(48.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Weights 1 and 1.2 split the height left after the 48.dp gap, giving this part 1/2.2,
            // about 45 percent.
            EpisodeBottomSheet(
                episodeBottomSheetModel,
                modifier = Modifier
                    .weight(1F)
                    .focusContentRestorer(
                        onFocusRestorePerformed = { requester.requestFocus() }
                    )

            )
            // focusRequester sits before focusable so the requester reaches this focusable node;
            // this part's restore callback does nothing.
            BottomSheet(
                episodeBottomSheetModel.recommendations,
                onEvent, onDismissSheet, modifier = Modifier
                    .weight(1.2F)
                    .focusRequester(requester)
                    .focusable()
                    .focusContentRestorer(
                        onFocusRestorePerformed = { }
                    )
            )
        }

    }
}
