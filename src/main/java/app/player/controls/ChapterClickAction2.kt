/*
 * Click handler that calls onItemClick with the one chapter it was built with.
 */
package app.player.controls

import app.player.ui2.PlayerIndexPoint

class ChapterClickAction2(
    val onItemClick: Function1<PlayerIndexPoint, Unit>,
    val chapter: PlayerIndexPoint,
) : Function0<Unit> {
    override fun invoke() {
        onItemClick(chapter)
    }
}
