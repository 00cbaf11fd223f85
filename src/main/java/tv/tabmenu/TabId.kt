package tv.tabmenu

/**
 * The tabs of the TV tab menu, in display order.
 */
enum class TabId {
    Frontpage,
    Categories,
    Live,
    Search,
    Profiles,
}
