package christmas.calendar.resources

import androidx.annotation.DrawableRes
import kotlinx.collections.immutable.PersistentMap

/**
 * The drawable set for one calendar theme. Every map shown keys doors 0 through 23. Because this
 * is a data class, two instances whose maps hold equal contents compare equal.
 */
data class ChristmasCalendarResources(
    /**
     * A persistent map that relates a specific `door number` (key) to a drawable resource ID (value).
     */
    val imageMapping: PersistentMap<Int, Int>,

    /**
     * A persistent map that relates a `door number` (key) to the drawable resource ID of its hatch (value).
     */
    val hatchImageMapping: PersistentMap<Int, Int>,

    /**
     * The fallback resource ID used when a hatch image cannot be found in [hatchImageMapping].
     */
    @DrawableRes val hatchFallbackImage: Int,

    /**
     * True if the images should be tinted. false otherwise.
     */
    val tintImages: Boolean,

    /**
     * True if the text on the calendar number should have a glow effect added. false otherwise.
     */
    val addGlowToNumbers: Boolean,
)
