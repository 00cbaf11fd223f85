package app.common

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** Texts and icon of a promotion button. */
data class ButtonStyle(
    @StringRes val title: Int,
    @StringRes val description: Int,
    @DrawableRes val icon: Int,
)
