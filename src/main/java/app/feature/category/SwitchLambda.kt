/*
 * Adapts one delegate to two callers: arity 0 turns a Float into whether it equals 1f, and any
 * other arity wraps a playable episode in a play-click event.
 */
package app.feature.category

import app.episode.item.EpisodeListItem
import app.film.ui.UiEvent

internal class SwitchLambda(
    // Selects which of the two bodies below runs.
    private val `$arity`: Int,
    private val delegate: Function1<Any?, Unit>,
) : Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        when (this.`$arity`) {
            0 -> {
                val b = (p1 as Float) == 1f
                delegate(b)
            }
            else -> {
                // Any other argument type throws ClassCastException here.
                p1 as EpisodeListItem.Playable
                val i = UiEvent.PlayClicked(p1)
                delegate(i)
            }
        }
    }
}
