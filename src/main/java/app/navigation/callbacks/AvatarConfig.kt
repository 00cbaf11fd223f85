/*
 * Immutable bundle of one avatar's image, starting offsets, rotation, peek factor and mirroring
 * flag.
 */
package app.navigation.callbacks

data class AvatarConfig(
        val image: String,
        val initialTranslationX: Float,
        val initialTranslationY: Float,
        val rotationZ: Float,
        val rotationPeekFactor: Float,
        val isMirroredRotation: Boolean
)
