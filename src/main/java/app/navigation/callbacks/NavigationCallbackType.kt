package app.navigation.callbacks

/**
 * Click actions reported by the profile picker before it navigates on.
 */
enum class NavigationCallbackType {
    SelectProfile,
    AddProfile,
}
