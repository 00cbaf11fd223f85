/*
 * Sets an ImageView's drawable from an icon, choosing the variant by the age that the root Koin
 * scope's ThemeAgeProvider reports.
 */
package app.image

import android.widget.ImageView
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import app.theme.ThemeAgeProvider
import ui.icons.NrkIcon

@OptIn(KoinInternalApi::class) internal fun ImageView.applyPlaceholder(icon: NrkIcon) {
    val themeAge =
        GlobalContext
            .get()
            .scopeRegistry.rootScope
            .get(ThemeAgeProvider::class, null, null) as ThemeAgeProvider

    // Ages 0 through 11 get the expressive drawable, or normal when expressive is null; a null age
    // or 12 and up gets normal.
    val resource = icon.let { if (themeAge.getAge()?.let { age -> IntRange(0, 11).contains(age) } == true) it.expressive ?: it.normal else it.normal }
    context.getDrawable(resource).let {
        setImageDrawable(it)
    }
}
