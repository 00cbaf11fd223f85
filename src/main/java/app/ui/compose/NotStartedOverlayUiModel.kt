package app.ui.compose

/**
 * Text shown by the not-started overlay.
 */
data class NotStartedOverlayUiModel(val text: String = "")
