/*
 * Holds a text label together with a progress value as a data class.
 */
package app.ui.compose

data class ProgressLabel(val label: String, val progress: Float) {
    override fun toString(): String = "DeskedIndexPointsOverlay(label=$label, progress=$progress)"
}
