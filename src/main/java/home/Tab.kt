package home

/**
 * The tabs of the home tab bar, in bar order.
 */
enum class Tab {
    Home,
    Categories,
    Search,
    Live,
    MyContent,
}
