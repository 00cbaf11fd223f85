/*
 * Callback with two kinds: kind 0 handles submitted text, and kind 1 handles a season picked by
 * index. Callers pass the kind-specific objects as first and second.
 */
package app.feature.imagecaption

import androidx.compose.runtime.MutableState
import series.common.SeriesUiEvent as ScreenAction
import app.series2.SeasonNode
import kotlinx.collections.immutable.ImmutableList

class SearchItemLambda(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : (Any) -> Any {
    override fun invoke(o: Any): Any {
        when (kind) {
            // The setter in first is called with false before the text goes to the setter in
            // second. Both are read from state on each call, so the latest lambdas run.
            0 -> {
                val text = o as String
                ((first as MutableState<*>).value as (Boolean) -> Unit).invoke(false)
                ((second as MutableState<*>).value as (String) -> Unit).invoke(text)
            }

            else -> {
                // An index outside the list throws. For index 2, a season with children sends an
                // overlay event; otherwise its seasonId is selected.
                val eventIndex = o as Int
                val seasons = first as ImmutableList<*>
                val hasChildren = (seasons[eventIndex] as SeasonNode.Season).hasChildren
                val onAction = second as (Any) -> Unit
                if (hasChildren) {
                    onAction(ScreenAction.OnShowSeasonOverlay(seasons[eventIndex] as SeasonNode.Season))
                } else {
                    onAction(ScreenAction.OnStandardSeasonSelected((seasons[eventIndex] as SeasonNode.Season).seasonId))
                }
            }
        }
        return Unit
    }
}
