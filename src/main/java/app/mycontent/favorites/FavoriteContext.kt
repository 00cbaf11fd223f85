package app.mycontent.favorites

/**
 * Where a favourite was changed from; [context] is the value reported to analytics.
 */
enum class FavoriteContext(val context: String) {
    FRONT_PAGE("front_page"),
    MY_CONTENT("my_content"),
    WATCH_MORE("watch_more"),
    SERIES_PAGE("series_page"),
    FILM_PAGE("film_page"),
    PROGRAM_PAGE("program_page"),
}
