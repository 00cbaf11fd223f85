/*
 * Defines the resource set that ResourceSets assigns to the series with SNOEFALL_2_ID. It gives
 * each door from 0 to 23 its own image, while its hatches, its fallback hatch and its tint and
 * glow flags are the same as those in DefaultResources.
 */
package christmas.calendar.resources

import app.R
import kotlinx.collections.immutable.persistentMapOf

internal object FirstThemeResources {
    /**
     * Doors 0 and 1 use card drawables, doors 2 to 8 use icons 28 to 34, and doors 9 to 23 use
     * icons 1 to 15, so for doors 9 and up the icon suffix is the door number minus 8. For
     * example, door 10 maps to icon_2. The keys 0 to 23 are the same as those of the reused hatch
     * map, so every door with a hatch also has an image.
     */
    val resources =
        ChristmasCalendarResources(
            imageMapping =
                persistentMapOf(
                    0 to R.drawable.christmas_calendar_card_external_gift_1,
                    1 to R.drawable.christmas_calendar_card_cinematic_winterlandskap_1,
                    2 to R.drawable.christmas_calendar_icon_28,
                    3 to R.drawable.christmas_calendar_icon_29,
                    4 to R.drawable.christmas_calendar_icon_30,
                    5 to R.drawable.christmas_calendar_icon_31,
                    6 to R.drawable.christmas_calendar_icon_32,
                    7 to R.drawable.christmas_calendar_icon_33,
                    8 to R.drawable.christmas_calendar_icon_34,
                    9 to R.drawable.christmas_calendar_icon_1,
                    10 to R.drawable.christmas_calendar_icon_2,
                    11 to R.drawable.christmas_calendar_icon_3,
                    12 to R.drawable.christmas_calendar_icon_4,
                    13 to R.drawable.christmas_calendar_icon_5,
                    14 to R.drawable.christmas_calendar_icon_6,
                    15 to R.drawable.christmas_calendar_icon_7,
                    16 to R.drawable.christmas_calendar_icon_8,
                    17 to R.drawable.christmas_calendar_icon_9,
                    18 to R.drawable.christmas_calendar_icon_10,
                    19 to R.drawable.christmas_calendar_icon_11,
                    20 to R.drawable.christmas_calendar_icon_12,
                    21 to R.drawable.christmas_calendar_icon_13,
                    22 to R.drawable.christmas_calendar_icon_14,
                    23 to R.drawable.christmas_calendar_icon_15,
                ),
            hatchImageMapping = DefaultResources.imageMappings,
            hatchFallbackImage = R.drawable.christmas_calendar_card_external_gift,
            tintImages = true,
            addGlowToNumbers = true,
        )
}
