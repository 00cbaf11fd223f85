/*
 * Draws one contributor row of a lazy list: a full-width focusable ContributorButton whose
 * background turns to the palette's light shade while it is focused. Each row writes its index
 * into the shared focused-index state when it gains focus. Every row reads and writes one shared
 * width state, so a width measured by any button is what all rows read. SeasonListLambda creates
 * one instance and invokes it for each index.
 */
package app.ui.details

import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.Dp
import app.contributor.ContributorUiModel
import app.focus.focusRequesterAt
import app.theme.LocalSelrilixShapes
import app.theme.LocalSelrilixSpacing
import app.ui.components.ContributorButton
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusPosition
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

/**
 * Item content of the contributors list. Renders one focusable button per contributor and keeps
 * the focused index up to date.
 */
class SeasonItemContent(
    val items: List<ContributorUiModel>,
    val focusRequesters: List<FocusRequester>,
    val focusedIndex: MutableIntState,
    val itemWidth: MutableState<Dp>,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val contributor = items[index]
        val name = contributor.name
        // Remembered per item so the focus state survives recomposition; the same source feeds
        // both focusable and the focused-state read above.
        val interactionSource = remember { MutableInteractionSource() }
        val focusedState = interactionSource.collectIsFocusedAsState()
        val isFocused = focusedState.value
        val width = itemWidth.value
        // onFocusChanged and the focus requester sit before focusable, so they attach to the focus
        // node that focusable creates further down the chain.
        val modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequesterAt(focusRequesters, index))
            .focusPosition(2 to index)
            .onFocusChanged(remember(focusedIndex, index) { FocusChangeHandler2(index, focusedIndex) })
            .focusable(interactionSource = interactionSource)
            .selrilixBackground(
                LocalSelrilixShapes.current.card,
                remember(focusedState) { SeasonBackgroundColor(focusedState) },
            )
            .padding(LocalSelrilixSpacing.current.itemPadding)
        // The remembered lambda writes each measured width into the shared state that every row
        // reads.
        ContributorButton(
            isFocused,
            name,
            contributor.role,
            width,
            remember { { measuredWidth: Dp -> itemWidth.value = measuredWidth } },
            modifier,
        )
    }
}
