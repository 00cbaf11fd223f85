/*
 * Drives a modal episode sheet from a single content state. The state's visibility is pushed into
 * the remembered sheet state, and the same state object cross-fades the sheet body between three
 * branches. The error branch only fires a toast. The success branch renders the episode content.
 * Every other state draws an empty focusable box and requests focus for it. Dismissing the sheet,
 * whether from the sheet itself or from the content, goes to the caller's callback.
 */
package app.bottomsheet

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import series.common.ContentState
import series.common.SeriesUiEvent
import app.ui.sheet.ModalSheet
import app.ui.sheet.rememberSheetState

@Composable
fun EpisodeBottomSheet(
        episodeBottomSheetModel: ContentState,
        onDismissBottomSheet: () -> Unit,
        onEvent: (SeriesUiEvent) -> Unit
) {

    val sheetState =
            rememberSheetState()

    // Keyed on the whole model, so visibility is pushed again whenever a state that differs by
    // equality arrives, not only when visibility flips.
    LaunchedEffect(episodeBottomSheetModel) {
        sheetState.setVisible(
                episodeBottomSheetModel.isVisible()
        )
    }

    val contentPadding =
            PaddingValues(top = 40.dp)

    ModalSheet(
            sheetState = sheetState,
            contentPadding =
                    contentPadding,
            onDismiss = onDismissBottomSheet,
            animationDurationMillis = 600
    ) {
        val modifier: Modifier =
                Modifier.fillMaxWidth(1f)

        Crossfade(
                targetState = episodeBottomSheetModel,
                modifier = modifier,
                label = "episodeBottomSheet"
        ) { state ->
            when (state) {
                is ContentState.ErrorState -> {
                    val context = LocalContext.current

                    // Keyed on the error state, so each distinct error shows one toast and
                    // recomposing with an equal state does not repeat it.
                    LaunchedEffect(state) {
                        ErrorToastEffect(context, state)
                    }
                }

                is ContentState.SuccessState -> {
                    EpisodeBottomSheetContent(
                            model = state,
                            onDismiss = onDismissBottomSheet,
                            onEvent = onEvent
                    )
                }

                else -> {
                    // Remembered so this branch keeps one requester across recompositions; the
                    // empty box below exists only to hold focus while nothing else is shown.
                    val focusRequester: FocusRequester =
                            remember { FocusRequester() }

                    Box(
                            modifier = Modifier
                                    .padding(contentPadding)
                                    .focusRequester(focusRequester)
                                    .focusable()
                    )

                    LaunchedEffect(state) {
                        LoadingEffect(focusRequester)
                    }
                }
            }
        }
    }
}
