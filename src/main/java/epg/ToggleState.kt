/*
 * Three-way toggle: not yet set, off, or on with a label.
 */
package epg

sealed interface ToggleState {
    data object NotSet: ToggleState
    data object Off: ToggleState
    data class On(val label: String): ToggleState
}
