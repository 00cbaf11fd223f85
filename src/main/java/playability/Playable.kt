package playability

/**
 * Whether a poster stands for content that can be played now, later, or not at all.
 */
enum class Playable {
    PLAYABLE,
    AVAILABLE_IN_FUTURE,
    NO_PLAYABLE_PROGRAM,
}
