/*
 * Feeds a shared java.util.Random's next float and both bounds into MathUtils.scaleAndOffset.
 */
package ui.animation

import app.layout.MathUtils
import java.util.Random

val random = Random()

fun randomLerp(start: Float, end: Float): Float =
    MathUtils.scaleAndOffset(end, start, random.nextFloat(), start)
