/*
 * Holds two image lists for a content header, one for portrait layout and one for landscape.
 */
package app.episode.item

import kotlinx.collections.immutable.ImmutableList
import app.common.ImageSelector

data class ContentTopMoodImage(
    val portraitImage: ImmutableList<ImageSelector.Image>,
    val landscapeImage: ImmutableList<ImageSelector.Image>
)
