/*
 * Adapts a one-argument callback to a method on the receiver, chosen by variant.
 */
package app.film.tv

import app.film.ui.UiEvent
import player.ui2.PlayerSeekBarMobileState

class FilmActionRef(private val variant: Int, private val receiver: Any) :
    (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    // Any variant other than 0 goes to the seek bar state.
    when (variant) {
      0 -> (receiver as FilmViewModel).handleAction(p1 as UiEvent)
      else -> (receiver as PlayerSeekBarMobileState).onThumbOverPoint(p1 as Int?)
    }
  }
}
