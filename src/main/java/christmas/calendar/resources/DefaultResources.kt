/*
 * Supplies the resource set that LazyResourcesHolder hands out when no other set is provided. Its
 * 24-entry map from door numbers 0 to 23 to winter drawables serves as this set's hatch map and is
 * also reused as the hatch map by FirstThemeResources and SecondThemeResources, so any edit to it
 * changes the hatches of all three sets.
 */
package christmas.calendar.resources

import app.R
import kotlinx.collections.immutable.persistentMapOf

internal object DefaultResources {
    /**
     * Keys run from 0 to 23 with one entry each, and no door shares a drawable with another. Door
     * 0 points at the same gift card drawable that every set reusing this map names as its
     * hatchFallbackImage.
     */
    val imageMappings =
        persistentMapOf(
            0 to R.drawable.christmas_calendar_card_external_gift,
            1 to R.drawable.christmas_calendar_card_cinematic_winterlandskap,
            2 to R.drawable.christmas_calendar_vinter,
            3 to R.drawable.christmas_calendar_vinter_1,
            4 to R.drawable.christmas_calendar_vinter_10,
            5 to R.drawable.christmas_calendar_vinter_11,
            6 to R.drawable.christmas_calendar_vinter_12,
            7 to R.drawable.christmas_calendar_vinter_13,
            8 to R.drawable.christmas_calendar_vinter_14,
            9 to R.drawable.christmas_calendar_vinter_2,
            10 to R.drawable.christmas_calendar_vinter_3,
            11 to R.drawable.christmas_calendar_vinter_4,
            12 to R.drawable.christmas_calendar_vinter_5,
            13 to R.drawable.christmas_calendar_vinter_6,
            14 to R.drawable.christmas_calendar_vinter_7,
            15 to R.drawable.christmas_calendar_vinter_8,
            16 to R.drawable.christmas_calendar_vinter_9,
            17 to R.drawable.christmas_calendar_vinterlandskap,
            18 to R.drawable.christmas_calendar_vinterlandskap_1,
            19 to R.drawable.christmas_calendar_vinterlandskap_2,
            20 to R.drawable.christmas_calendar_vinterlandskap_3,
            21 to R.drawable.christmas_calendar_vinterlandskap_4,
            22 to R.drawable.christmas_calendar_vinterlandskap_5,
            23 to R.drawable.christmas_calendar_vinterlandskap_6,
        )

    /**
     * imageMapping is empty, so this set gives doors hatch images but no door images of their own.
     */
    val defaultResources: ChristmasCalendarResources =
        ChristmasCalendarResources(
            imageMapping = persistentMapOf(),
            hatchImageMapping = imageMappings,
            hatchFallbackImage = R.drawable.christmas_calendar_card_external_gift,
            tintImages = true,
            addGlowToNumbers = true,
        )
}
