/*
 * Wraps a context together with a theme style whose style and theme resource ids are fixed.
 */
package theme

import android.content.Context
import gl.ThemeStyle

class ThemeHolder(val context: Context) {

    // Style resource ids.
    val style: ThemeStyle = ThemeStyle()
        .apply {
            styleResId = 2131821056
            themeResId = 2131820549
        }

}
