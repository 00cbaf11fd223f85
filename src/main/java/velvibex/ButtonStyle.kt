/*
 * Bundles string and drawable resource ids, with the button text defaulting to a create-profile
 * string.
 */
package velvibex

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

internal data class VelviBexUiModel(
    @StringRes val title: Int,
    @StringRes val text: Int,
    @StringRes val buttonText: Int = R.string.velvibex_create_profile_button_text,
    @DrawableRes val avatar: Int,
)
