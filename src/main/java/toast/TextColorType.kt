package toast

/**
 * The kind of themed text colour a TextView has; kept on the view as a tag so the theme colours can
 * be applied again when they change.
 */
enum class TextColorType {
    LIGHT_TEXT_COLOR,
    MEDIUM_TEXT_COLOR,
    DARK_TEXT_COLOR,
    WHITE_ON_MEDIUM_TEXT_COLOR,
    WHITE_ON_MEDIUM_TEXT_COLOR_ENABLED,
    WHITE_ON_MEDIUM_TEXT_COLOR_AVAILABILITY,
    WHITE_ON_DARK_TEXT_COLOR,
    SELECTED_TEXT_COLOR_WHITE,
    SELECTED_TEXT_COLOR_COLOR,
    TV_BUTTON_TEXT_COLOR_WHITE,
    TV_BUTTON_TEXT_COLOR_WARNING,
    TV_BUTTON_TEXT_COLOR_COLOR,
    IMPORTANT_BUTTON_TEXT_COLOR,
    SPANNABLE_TEXT_COLOR,
}
