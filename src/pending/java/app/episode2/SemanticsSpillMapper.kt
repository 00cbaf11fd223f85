/*
 * Passes episode.h().a to U0.x_2.f, then gives scope.e the key U0.k.b and a "Spill av" entry
 * wrapping onClick in ActionSupplier(3, ...).
 */
package app.episode2

import U0.A_2
import app.plugs.ActionSupplier
import app.progress2.EpisodeItem

class SemanticsSpillMapper(private val episode: EpisodeItem, private val onClick: () -> Unit) :
    (A_2) -> Unit {

    override fun invoke(scope: A_2) {
        U0.x_2.f(scope, episode.h().a)
        val action = ActionSupplier(3, onClick)
        scope.e(U0.k.b, U0.a_2(
            "Spill av", action
        ))
    }

}
