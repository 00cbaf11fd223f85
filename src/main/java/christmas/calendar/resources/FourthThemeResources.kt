/*
 * Defines the resource set that ResourceSets assigns to the JULEKALENDER_ID series. It is the only
 * set here that builds its own hatch map instead of reusing DefaultResources.imageMappings. All 24
 * hatch entries and the fallback point at one single background drawable, so doors 0 to 23 all
 * show the same hatch, whether the lookup finds the door in the map or falls back. The door images
 * differ from door to door: a gift card, a cinematic image, icons 42 to 48, then numbered
 * cinematic images. Tinting and glow are both off here, while every other set in this package
 * turns both on.
 */
package christmas.calendar.resources

import app.R
import kotlinx.collections.immutable.persistentMapOf

/**
 * Being a Kotlin object, it is created once, on first access, and every caller reads the same
 * resources instance.
 */
internal object FourthThemeResources {
    /**
     * Door images follow a pattern: doors 2 to 8 map to icons 42 to 48, and doors 9 to 23 map to
     * cinematic images whose suffix is the door number minus 8. For example, door 12 gives
     * cinematic_christmas_image_4, and its hatch is the shared background. A door outside 0 to 23,
     * such as 30, has no key in either map, and hatchFallbackImage returns that same background.
     * To give one door a different hatch, edit its entry in hatchImageMapping. Changing only the
     * fallback would affect only doors that are missing from the map.
     */
    val resources =
        ChristmasCalendarResources(
            imageMapping =
                persistentMapOf(
                    0 to R.drawable.christmas_calendar_card_external_gift_3,
                    1 to R.drawable.christmas_calendar_christmas_calendar_card_cinematic_christmas_image,
                    2 to R.drawable.christmas_calendar_icon_42,
                    3 to R.drawable.christmas_calendar_icon_43,
                    4 to R.drawable.christmas_calendar_icon_44,
                    5 to R.drawable.christmas_calendar_icon_45,
                    6 to R.drawable.christmas_calendar_icon_46,
                    7 to R.drawable.christmas_calendar_icon_47,
                    8 to R.drawable.christmas_calendar_icon_48,
                    9 to R.drawable.christmas_calendar_card_cinematic_christmas_image_1,
                    10 to R.drawable.christmas_calendar_card_cinematic_christmas_image_2,
                    11 to R.drawable.christmas_calendar_card_cinematic_christmas_image_3,
                    12 to R.drawable.christmas_calendar_card_cinematic_christmas_image_4,
                    13 to R.drawable.christmas_calendar_card_cinematic_christmas_image_5,
                    14 to R.drawable.christmas_calendar_card_cinematic_christmas_image_6,
                    15 to R.drawable.christmas_calendar_card_cinematic_christmas_image_7,
                    16 to R.drawable.christmas_calendar_card_cinematic_christmas_image_8,
                    17 to R.drawable.christmas_calendar_card_cinematic_christmas_image_9,
                    18 to R.drawable.christmas_calendar_card_cinematic_christmas_image_10,
                    19 to R.drawable.christmas_calendar_card_cinematic_christmas_image_11,
                    20 to R.drawable.christmas_calendar_card_cinematic_christmas_image_12,
                    21 to R.drawable.christmas_calendar_card_cinematic_christmas_image_13,
                    22 to R.drawable.christmas_calendar_card_cinematic_christmas_image_14,
                    23 to R.drawable.christmas_calendar_card_cinematic_christmas_image_15,
                ),
            hatchImageMapping =
                persistentMapOf(
                    0 to R.drawable.christmas_calendar_christmas_calendar_calendar_day_background_provider_0_image,
                    1 to R.drawable.christmas_calendar_christmas_calendar_calendar_day_background_provider_0_image,
                    2 to R.drawable.christmas_calendar_christmas_calendar_calendar_day_background_provider_0_image,
                    3 to R.drawable.christmas_calendar_christmas_calendar_calendar_day_background_provider_0_image,
                    4 to R.drawable.christmas_calendar_christmas_calendar_calendar_day_background_provider_0_image,
                    5 to R.drawable.christmas_calendar_christmas_calendar_calendar_day_background_provider_0_image,
                    6 to R.drawable.christmas_calendar_christmas_calendar_calendar_day_background_provider_0_image,
                    7 to R.drawable.christmas_calendar_christmas_calendar_calendar_day_background_provider_0_image,
                    8 to R.drawable.christmas_calendar_christmas_calendar_calendar_day_background_provider_0_image,
                    9 to R.drawable.christmas_calendar_christmas_calendar_calendar_day_background_provider_0_image,
                    10 to R.drawable.christmas_calendar_christmas_calendar_calendar_day_background_provider_0_image,
                    11 to R.drawable.christmas_calendar_christmas_calendar_calendar_day_background_provider_0_image,
                    12 to R.drawable.christmas_calendar_christmas_calendar_calendar_day_background_provider_0_image,
                    13 to R.drawable.christmas_calendar_christmas_calendar_calendar_day_background_provider_0_image,
                    14 to R.drawable.christmas_calendar_christmas_calendar_calendar_day_background_provider_0_image,
                    15 to R.drawable.christmas_calendar_christmas_calendar_calendar_day_background_provider_0_image,
                    16 to R.drawable.christmas_calendar_christmas_calendar_calendar_day_background_provider_0_image,
                    17 to R.drawable.christmas_calendar_christmas_calendar_calendar_day_background_provider_0_image,
                    18 to R.drawable.christmas_calendar_christmas_calendar_calendar_day_background_provider_0_image,
                    19 to R.drawable.christmas_calendar_christmas_calendar_calendar_day_background_provider_0_image,
                    20 to R.drawable.christmas_calendar_christmas_calendar_calendar_day_background_provider_0_image,
                    21 to R.drawable.christmas_calendar_christmas_calendar_calendar_day_background_provider_0_image,
                    22 to R.drawable.christmas_calendar_christmas_calendar_calendar_day_background_provider_0_image,
                    23 to R.drawable.christmas_calendar_christmas_calendar_calendar_day_background_provider_0_image,
                ),
            hatchFallbackImage = R.drawable.christmas_calendar_christmas_calendar_calendar_day_background_provider_0_image,
            tintImages = false,
            addGlowToNumbers = false,
        )
}
