package gl

/**
 * A style and its theme, as resource ids, that a themed screen is drawn with.
 */
class ThemeStyle {
    var styleResId: Int = 0
    var themeResId: Int = 0
}
