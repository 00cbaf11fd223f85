/*
 * Pairs a manifest name, shown as an option title, with its active flag.
 */
package app.player2

data class ActiveManifest(
    val name: String,
    val isActive: Boolean,
)
