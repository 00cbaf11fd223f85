package playability

/**
 * Runs the action of a playability button when it is clicked.
 */
fun interface PlayabilityActionHandler {
    suspend operator fun invoke()
}
