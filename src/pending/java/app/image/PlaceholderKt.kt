package app.image

import android.widget.ImageView
import org.koin.core.context.GlobalContext
import app.theme.ThemeAgeProvider
import ui.icons.NrkIcon

internal fun ImageView.applyPlaceholder(icon: NrkIcon) {
    val themeAge =
        GlobalContext
            .get()
            .scopeRegistry.rootScope
            .get(ThemeAgeProvider::class, null, null) as ThemeAgeProvider

    // Uses the expressive drawable only when the age check passes and one exists, otherwise the
    // normal one.
    val resource = icon.let { if (themeAge.age?.let { age -> oa.g_2(0, 11, 1).t(age) } == true) it.expressive ?: it.normal else it.normal }
    context.getDrawable(resource).let {
        setImageDrawable(it)
    }
}
