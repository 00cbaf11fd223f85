/*
 * Maps three series IDs to their themed resource sets, so a series that is not listed here has no
 * entry in this map.
 */
package christmas.calendar.resources

import epg.SeriesId
import library.series.data.ChristmasCalendarConfig

internal object ResourceSets {
    val imageMapsPerSeries: Map<SeriesId, ChristmasCalendarResources> =
        mapOf(
            SeriesId(ChristmasCalendarConfig.SNOEFALL_2_ID) to FirstThemeResources.resources,
            SeriesId(ChristmasCalendarConfig.JULEKALENDER_ID) to FourthThemeResources.resources,
            SeriesId(ChristmasCalendarConfig.STJERNESTOEV_ID) to SecondThemeResources.resources,
        )
}
