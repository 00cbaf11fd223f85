/*
 * Binds one chapter to a click callback, giving a no-argument action that calls the callback with
 * that chapter.
 */
package app.player.controls

import app.epg.LiveEpgProgramItemUiModel

internal class ChapterClickAction(
    private val onClick: (LiveEpgProgramItemUiModel) -> Unit,
    private val chapter: LiveEpgProgramItemUiModel
) : () -> Unit {
    override fun invoke() = onClick(chapter)
}
