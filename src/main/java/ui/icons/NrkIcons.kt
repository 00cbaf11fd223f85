/*
 * Declares a fixed catalogue of icons as singleton properties, each pairing a normal drawable with
 * an optional expressive one. Callers read a property and call painter() on it inside composition,
 * where the LocalNrkIcon flag decides which drawable is drawn. The numbered part icons mostly
 * carry both drawables, while the general icons and the tab-bar icons carry only a normal one. The
 * object holds no mutable state, and its properties are built once when the object is first
 * accessed.
 */
package ui.icons

import no.renrolor.tv.core.ui.R

/**
 * Each property is a data class value, so two entries compare equal exactly when both resource ids
 * match, and entries sharing the same ids are interchangeable as map or set keys.
 */
object NrkIcons {
    /**
     * Each part entry names its drawables after its number, so adding or renumbering a part needs
     * matching normal and expressive resources, or the build fails on a missing R.drawable field.
     */
    val partOne = NrkIcon(R.drawable.part_one_normal, R.drawable.part_one_expressive)
    val partTwo = NrkIcon(R.drawable.part_two_normal, R.drawable.part_two_expressive)
    val partThree = NrkIcon(R.drawable.part_three_normal, R.drawable.part_three_expressive)
    val partFour = NrkIcon(R.drawable.part_four_normal, R.drawable.part_four_expressive)
    val partFive = NrkIcon(R.drawable.part_five_normal, R.drawable.part_five_expressive)
    val partSix = NrkIcon(R.drawable.part_six_normal, R.drawable.part_six_expressive)
    val partSeven = NrkIcon(R.drawable.part_seven_normal, R.drawable.part_seven_expressive)
    val partEight = NrkIcon(R.drawable.part_eight_normal, R.drawable.part_eight_expressive)
    val partNine = NrkIcon(R.drawable.part_nine_normal, R.drawable.part_nine_expressive)
    val partTen = NrkIcon(R.drawable.part_ten_normal, R.drawable.part_ten_expressive)
    val partEleven = NrkIcon(R.drawable.part_eleven_normal, R.drawable.part_eleven_expressive)
    val partTwelve = NrkIcon(R.drawable.part_twelve_normal, R.drawable.part_twelve_expressive)
    val partThirteen = NrkIcon(R.drawable.part_thirteen_normal, R.drawable.part_thirteen_expressive)
    val partFourteen = NrkIcon(R.drawable.part_fourteen_normal, R.drawable.part_fourteen_expressive)
    val partFifteen = NrkIcon(R.drawable.part_fifteen_normal, R.drawable.part_fifteen_expressive)
    val partSixteen = NrkIcon(R.drawable.part_sixteen_normal, R.drawable.part_sixteen_expressive)
    val partSeventeen = NrkIcon(R.drawable.part_seventeen_normal, R.drawable.part_seventeen_expressive)
    val partEighteen = NrkIcon(R.drawable.part_eighteen_normal, R.drawable.part_eighteen_expressive)
    /**
     * partNineteen has no expressive drawable, so its painter() returns the normal one even when
     * expressive icons are enabled.
     */
    val partNineteen = NrkIcon(R.drawable.part_nineteen_normal, null)
    val partTwenty = NrkIcon(R.drawable.part_twenty_normal, R.drawable.part_twenty_expressive)
    val partTwentyOne = NrkIcon(R.drawable.part_twentyone_normal, R.drawable.part_twentyone_expressive)
    val partTwentyTwo = NrkIcon(R.drawable.part_twentytwo_normal, R.drawable.part_twentytwo_expressive)
    val partTwentyThree = NrkIcon(R.drawable.part_twentythree_normal, R.drawable.part_twentythree_expressive)
    /**
     * Like partNineteen, partTwentyFour draws its normal drawable in both modes.
     */
    val partTwentyFour = NrkIcon(R.drawable.part_twentyfour_normal, null)
    val partTwentyFive = NrkIcon(R.drawable.part_twentyfive_normal, R.drawable.part_twentyfive_expressive)
    val partTwentySix = NrkIcon(R.drawable.part_twentysix_normal, R.drawable.part_twentysix_expressive)
    val partTwentySeven = NrkIcon(R.drawable.part_twentyseven_normal, R.drawable.part_twentyseven_expressive)
    val partTwentyEight = NrkIcon(R.drawable.part_twentyeight_normal, R.drawable.part_twentyeight_expressive)
    /**
     * partTwentyNine is the third part without an expressive variant; every other part from one to
     * fifty has both.
     */
    val partTwentyNine = NrkIcon(R.drawable.part_twentynine_normal, null)
    val partThirty = NrkIcon(R.drawable.part_thirty_normal, R.drawable.part_thirty_expressive)
    val partThirtyOne = NrkIcon(R.drawable.part_thirtyone_normal, R.drawable.part_thirtyone_expressive)
    val partThirtyTwo = NrkIcon(R.drawable.part_thirtytwo_normal, R.drawable.part_thirtytwo_expressive)
    val partThirtyThree = NrkIcon(R.drawable.part_thirtythree_normal, R.drawable.part_thirtythree_expressive)
    val partThirtyFour = NrkIcon(R.drawable.part_thirtyfour_normal, R.drawable.part_thirtyfour_expressive)
    val partThirtyFive = NrkIcon(R.drawable.part_thirtyfive_normal, R.drawable.part_thirtyfive_expressive)
    val partThirtySix = NrkIcon(R.drawable.part_thirtysix_normal, R.drawable.part_thirtysix_expressive)
    val partThirtySeven = NrkIcon(R.drawable.part_thirtyseven_normal, R.drawable.part_thirtyseven_expressive)
    val partThirtyEight = NrkIcon(R.drawable.part_thirtyeight_normal, R.drawable.part_thirtyeight_expressive)
    val partThirtyNine = NrkIcon(R.drawable.part_thirtynine_normal, R.drawable.part_thirtynine_expressive)
    val partForty = NrkIcon(R.drawable.part_forty_normal, R.drawable.part_forty_expressive)
    val partFortyOne = NrkIcon(R.drawable.part_fortyone_normal, R.drawable.part_fortyone_expressive)
    val partFortyTwo = NrkIcon(R.drawable.part_fortytwo_normal, R.drawable.part_fortytwo_expressive)
    val partFortyThree = NrkIcon(R.drawable.part_fortythree_normal, R.drawable.part_fortythree_expressive)
    val partFortyFour = NrkIcon(R.drawable.part_fortyfour_normal, R.drawable.part_fortyfour_expressive)
    val partFortyFive = NrkIcon(R.drawable.part_fortyfive_normal, R.drawable.part_fortyfive_expressive)
    val partFortySix = NrkIcon(R.drawable.part_fortysix_normal, R.drawable.part_fortysix_expressive)
    val partFortySeven = NrkIcon(R.drawable.part_fortyseven_normal, R.drawable.part_fortyseven_expressive)
    val partFortyEight = NrkIcon(R.drawable.part_fortyeight_normal, R.drawable.part_fortyeight_expressive)
    val partFortyNine = NrkIcon(R.drawable.part_fortynine_normal, R.drawable.part_fortynine_expressive)
    val partFifty = NrkIcon(R.drawable.part_fifty_normal, R.drawable.part_fifty_expressive)
    /**
     * From here on every entry passes null, so these icons look the same whatever LocalNrkIcon
     * holds; giving one an expressive look means supplying a second resource id here.
     */
    val Add = NrkIcon(R.drawable.icon_add, null)
    val Edit = NrkIcon(R.drawable.icon_edit, null)
    val Close = NrkIcon(R.drawable.icon_close, null)
    val WifiOff = NrkIcon(R.drawable.icon_wifi_off, null)
    val Person = NrkIcon(R.drawable.icon_person, null)
    val Settings = NrkIcon(R.drawable.icon_settings, null)
    val Profile = NrkIcon(R.drawable.icon_profile, null)
    val Login = NrkIcon(R.drawable.icon_login, null)
    val Watch = NrkIcon(R.drawable.icon_watch, null)
    val NotAvailable = NrkIcon(R.drawable.icon_not_available, null)
    val Chapters = NrkIcon(R.drawable.icon_chapters, null)
    val Episodes = NrkIcon(R.drawable.icon_episodes, null)
    val SkipForward = NrkIcon(R.drawable.icon_skip_forward, null)

    // The phone's tab bar (home/HomeContent.kt): each tab's icon and its selected form.
    val home = NrkIcon(R.drawable.icon_tab_home, null)
    /**
     * Each tab icon comes paired with a separate Selected entry rather than a state list, so the
     * caller picks which of the two properties to draw.
     */
    val homeSelected = NrkIcon(R.drawable.icon_tab_home_selected, null)
    val categories = NrkIcon(R.drawable.icon_tab_categories, null)
    val categoriesSelected = NrkIcon(R.drawable.icon_tab_categories_selected, null)
    val search = NrkIcon(R.drawable.icon_tab_search, null)
    val searchSelected = NrkIcon(R.drawable.icon_tab_search_selected, null)
    val live = NrkIcon(R.drawable.icon_tab_live, null)
    val liveSelected = NrkIcon(R.drawable.icon_tab_live_selected, null)
    // Its getter is named apart from Profile's, which the JVM would otherwise see twice.
    @get:JvmName("getProfileTab")
    val profile = NrkIcon(R.drawable.icon_tab_profile, null)
    /**
     * profileSelected keeps its default getter, since no other property maps to
     * getProfileSelected.
     */
    val profileSelected = NrkIcon(R.drawable.icon_tab_profile_selected, null)
    /**
     * noProfile and noProfileSelected form a further tab pair, distinct from the profile pair
     * above.
     */
    val noProfile = NrkIcon(R.drawable.icon_tab_no_profile, null)
    val noProfileSelected = NrkIcon(R.drawable.icon_tab_no_profile_selected, null)
}
