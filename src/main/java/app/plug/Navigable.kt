package app.plug

/**
 * Declares one read-only navigation property for types that expose it.
 */
interface Navigable {
    val navigation: Navigation
}
