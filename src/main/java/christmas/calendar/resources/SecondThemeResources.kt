/*
 * Defines the resource set that ResourceSets assigns to the STJERNESTOEV_ID series. It differs
 * from FirstThemeResources only in its door images. Its hatches come from
 * DefaultResources.imageMappings, with the default gift card as the fallback, and both tinting and
 * glow are on.
 */
package christmas.calendar.resources

import app.R
import kotlinx.collections.immutable.persistentMapOf

internal object SecondThemeResources {
    /**
     * Doors 0 and 1 use gift card _2 and winterlandskap_2, and doors 2 to 8 use icons 35 to 41,
     * which lie between the first theme's range of 28 to 34 and the fourth theme's range of 42 to
     * 48. Doors 9 to 23 use winterlandskap images 3 to 17, so the suffix is the door number minus
     * 6. For example, door 15 maps to winterlandskap_9. The keys 0 to 23 are the same as those of
     * the reused hatch map, so each door with a hatch also has an image.
     */
    val resources =
        ChristmasCalendarResources(
            imageMapping =
                persistentMapOf(
                    0 to R.drawable.christmas_calendar_card_external_gift_2,
                    1 to R.drawable.christmas_calendar_card_cinematic_winterlandskap_2,
                    2 to R.drawable.christmas_calendar_icon_35,
                    3 to R.drawable.christmas_calendar_icon_36,
                    4 to R.drawable.christmas_calendar_icon_37,
                    5 to R.drawable.christmas_calendar_icon_38,
                    6 to R.drawable.christmas_calendar_icon_39,
                    7 to R.drawable.christmas_calendar_icon_40,
                    8 to R.drawable.christmas_calendar_icon_41,
                    9 to R.drawable.christmas_calendar_card_cinematic_winterlandskap_3,
                    10 to R.drawable.christmas_calendar_card_cinematic_winterlandskap_4,
                    11 to R.drawable.christmas_calendar_card_cinematic_winterlandskap_5,
                    12 to R.drawable.christmas_calendar_card_cinematic_winterlandskap_6,
                    13 to R.drawable.christmas_calendar_card_cinematic_winterlandskap_7,
                    14 to R.drawable.christmas_calendar_card_cinematic_winterlandskap_8,
                    15 to R.drawable.christmas_calendar_card_cinematic_winterlandskap_9,
                    16 to R.drawable.christmas_calendar_card_cinematic_winterlandskap_10,
                    17 to R.drawable.christmas_calendar_card_cinematic_winterlandskap_11,
                    18 to R.drawable.christmas_calendar_card_cinematic_winterlandskap_12,
                    19 to R.drawable.christmas_calendar_card_cinematic_winterlandskap_13,
                    20 to R.drawable.christmas_calendar_card_cinematic_winterlandskap_14,
                    21 to R.drawable.christmas_calendar_card_cinematic_winterlandskap_15,
                    22 to R.drawable.christmas_calendar_card_cinematic_winterlandskap_16,
                    23 to R.drawable.christmas_calendar_card_cinematic_winterlandskap_17,
                ),
            hatchImageMapping = DefaultResources.imageMappings,
            hatchFallbackImage = R.drawable.christmas_calendar_card_external_gift,
            tintImages = true,
            addGlowToNumbers = true,
        )
}
