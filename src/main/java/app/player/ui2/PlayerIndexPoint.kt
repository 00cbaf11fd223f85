/*
 * One index point: a title, a timestamp and its thumbnail images.
 */
package app.player.ui2

import app.common.ImageSelector
import kotlinx.collections.immutable.PersistentList

data class PlayerIndexPoint(
    val title: String,
    val timestamp: Long,
    val thumbnails: PersistentList<ImageSelector.Image>,
)
