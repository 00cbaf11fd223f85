package liveoverlay

/** Special handling of a category plug; no kind is known yet. */
enum class SpecialCase
