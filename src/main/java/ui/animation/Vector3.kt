package ui.animation

/**
 * A mutable point or direction in three dimensions.
 */
data class Vector3(var x: Float, var y: Float, var z: Float)
