package app.ui.compose

/**
 * Keys of the subcomposed slots: the fixed children measured first, then the main content.
 */
enum class SlotType { Fixed, Main }
