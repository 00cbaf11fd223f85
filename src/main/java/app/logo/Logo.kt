package app.logo

import androidx.annotation.DrawableRes

/** A logo shown at the top of a section. */
data class Logo(@DrawableRes val iconRes: Int)
