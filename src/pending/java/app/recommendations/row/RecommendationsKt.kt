/*
 * Shows a row of recommendation posters that slides up into place from one full height below the
 * first time it appears. The visibility flag starts false and a one-time effect sets it to true.
 * Because the flag is saveable, the row is already visible after state restoration and the
 * animation does not replay.
 */
package app.recommendations.row

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import app.common.PosterUiModel
import kotlinx.collections.immutable.ImmutableList

@Composable fun Recommendations(
    recommendations: ImmutableList<PosterUiModel>,
    focusRequester: FocusRequester,
    onImpression: (PosterUiModel) -> Unit,
    onClick: (PosterUiModel) -> Unit
) {
    // The list state is created outside the animated content and passed down to it.
    val listState = rememberLazyListState()
    var isVisible by rememberSaveable { mutableStateOf(value = false) }
    LaunchedEffect(key1 = Unit) { isVisible = true }
    AnimatedVisibility(
        visible = isVisible,
        enter = slideInVertically(initialOffsetY = { it })
    ) {
        RecommendationsAnimatedVisibility(
            listState = listState,
            recommendations = recommendations,
            onImpression = onImpression,
            focusRequester = focusRequester,
            onClick = onClick
        )
    }
}
