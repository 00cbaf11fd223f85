package app.common

import kotlinx.collections.immutable.ImmutableList

/** The poster images of a trailer, as the hero card hands them to the trailer view. */
data class ImageSet2(val image: ImmutableList<ImageSelector.Image>)
