/*
 * Holds one mutable long value that starts at zero.
 */
package game.render

class Timestamp {
    var timestamp = 0L
}
