/*
 * Contract for starting an edge bounce from horizontal and vertical direction values.
 */
package app.bounce

interface Bouncer {
    fun bounce(x: Float, y: Float)
}
