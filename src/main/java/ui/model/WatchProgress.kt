/*
 * Pairs an initial progress value with a current one, both stored as floats.
 */
package ui.model

data class WatchProgress(val initialValue: Float, val value: Float)
