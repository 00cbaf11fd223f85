/*
 * Groups a required manifest with two optional alternative manifests.
 */
package app.player2

data class AccessibilityManifests(
    val deafult: ActiveManifest,
    val tegntolk: ActiveManifest?,
    val synstolk: ActiveManifest?,
)
