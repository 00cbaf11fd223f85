package app.favorites.ui

/**
 * Constants for the avatar animation.
 */
object AvatarDimens {
  /** Default peak scale. */
  const val DefaultPeakScale: Float = 2f
}
