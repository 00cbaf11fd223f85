package playback

/**
 * An event reported by the player; collectors only learn that it happened.
 */
interface PlayerEvent
