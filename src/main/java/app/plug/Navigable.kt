package app.plug

sealed interface Navigable {
    /**
     * Target used when the item is opened.
     */
    val navigation: Navigation
}
