/*
 * Interpolates from start toward end by a uniform fraction in [0,1).
 */
package ui.animation

import kotlin.random.Random

fun randomInRange(start: Float, end: Float): Float =
    start + (end - start) * Random.nextFloat()
