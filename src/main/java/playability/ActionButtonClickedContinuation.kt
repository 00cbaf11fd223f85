/*
 * Suspends once and invokes the given action handler, returning nothing.
 */
package playability

suspend fun actionButtonClicked(actionHandler: PlayabilityActionHandler) {
    actionHandler()
}
