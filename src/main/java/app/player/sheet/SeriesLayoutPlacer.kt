package app.player.sheet

import androidx.compose.ui.layout.Placeable

/**
 * Placement block for the series detail header: the mood image at the top,
 * the title at [titleY] and the action box at [actionBoxY], all at x = 0.
 */
class SeriesLayoutPlacer(
    val moodImage: Placeable,
    val title: Placeable,
    val titleY: Int,
    val actionBox: Placeable,
    val actionBoxY: Int,
) : (Placeable.PlacementScope) -> Unit {
    /**
     * All three pieces sit at x = 0 with zIndex 0, so later placements draw over earlier ones: the
     * action box is on top, then the title, then the image.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            moodImage.place(0, 0, 0f)
            title.place(0, titleY, 0f)
            actionBox.place(0, actionBoxY, 0f)
        }
    }
}
