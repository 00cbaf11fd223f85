/*
 * Returns true whenever the point list has entries; the passed value is ignored.
 */
package app.player.viewmodel

import java.util.ArrayList

class SeekPointFilterCoroutine(private val points: ArrayList<*>) {
    suspend operator fun invoke(value: Long) : Boolean = points.isNotEmpty()
}
