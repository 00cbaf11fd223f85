package toast

/**
 * The kind of themed background a view has; kept on the view as a tag so the theme colours can be
 * applied again when they change. SelrilixBackgroundHelper.applyBackground dispatches on the
 * ordinal, so the order of the constants matters.
 */
enum class BackgroundType {
    SINGLE_COLOR_BACKGROUND,
    RIPPLE_DRAWABLE,
    TRANSPARENT_RIPPLE_DRAWABLE,
    SINGLE_COLOR_BACKGROUND_DARK,
    SINGLE_COLOR_BACKGROUND_MEDIUM_DARK_40,
    SINGLE_COLOR_BACKGROUND_LIGHT,
    STATE_LIST_DRAWABLE,
    IMPORTANT_STATE_LIST_DRAWABLE,
    TV_BUTTON_DRAWABLE,
    IMPORTANT_TV_BUTTON_DRAWABLE,
    DARK_RIPPLE_DRAWABLE,
    DARK_TV_BUTTON_DRAWABLE,
}
