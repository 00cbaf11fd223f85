/*
 * Lists the top-level destination names as a fixed read-only list.
 */
package app.navigation3

object NavigationTabs {
    val topLevelDestinations: List<String> = listOf(
        "HOME",
        "CATEGORIES",
        "LIVE",
        "AndroidTvSearchFragment",
        "USERS_TAB",
    )
}
