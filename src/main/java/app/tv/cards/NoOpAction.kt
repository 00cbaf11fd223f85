/*
 * A shared lambda that does nothing, for places that need a callback without any effect.
 */
package app.tv.cards

object NoOpAction : () -> Unit {
    override fun invoke() {

    }
}
