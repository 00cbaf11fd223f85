package liveoverlay

/** Special handling of a category plug: audio description or sign language. */
enum class SpecialCase {
    Synstolk,
    Tegnspraak,
}
