/*
 * Describes how a bubble sits against its tip. Each concrete placement implements TipPlacement or
 * TopPlacement, and some also carry a StartPadding or EndPadding inset, so a measure policy can
 * branch on these interfaces.
 */
package app.ui.compose

import androidx.compose.ui.unit.Dp

sealed interface BubbleArrangement {
    interface StartPadding : BubbleArrangement {
        val startPadding: Dp
    }
    interface TipPlacement : BubbleArrangement
    interface TopPlacement : BubbleArrangement
    interface EndPadding : BubbleArrangement {
        val endPadding: Dp
    }
    /**
     * The only placement with no inset.
     */
    data object BottomCenter : TipPlacement

    data class BottomStart(override val startPadding: Dp): TipPlacement, StartPadding
    data class TopStart(override val startPadding: Dp): TopPlacement, StartPadding
    data class  BottomEnd(
        override val endPadding: Dp
    ): TipPlacement, EndPadding
}
