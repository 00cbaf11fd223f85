package app.compose3

/**
 * Shadow of a clickable card; ClickableSurface switches on the ordinal, so the order is fixed:
 * none, always, only while focused.
 */
enum class CardShadow {
    NoShadow,
    Shadow,
    FocusedShadow,
}
