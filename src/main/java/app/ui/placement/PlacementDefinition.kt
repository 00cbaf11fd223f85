/*
 * Holds a placement's width and height together with their aspect ratio.
 */
package app.ui.placement

data class PlacementDefinition(
    val width: Int,
    val height: Int
) {

    /**
     * This is float division, so 16 by 9 gives about 1.78. A zero height yields Infinity or NaN
     * instead of throwing.
     */
    val ratio = width.toFloat() / height
}
