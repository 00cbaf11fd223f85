/*
 * Marks an item as playable with a navigation model, empty, or non-playable with an overlay.
 */
package playability

sealed interface Playability<T> {
    data class Playable<T>(val navigationModel: T) : Playability<T>
    class Empty<T> : Playability<T>
    data class NonPlayable<T>(val playabilityOverlay: PosterUiModel) : Playability<T>
}
