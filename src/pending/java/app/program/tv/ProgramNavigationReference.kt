package app.program.tv

import androidx.fragment.app.Fragment
import app.navigation.legacy.NavigationHandler
import app.search.SearchViewModel
import no.renrolor.tv.core.common.BaseNavigationModelLegacy

class ProgramNavigationReference(public val disp: Int, public val obj: Any?) {

    /**
     * disp 0 expects a Fragment obj and a navigation model arg; any other disp expects a
     * SearchViewModel and a String query.
     */
    operator fun invoke(arg: Any?) {
        when (disp) {
            0 -> NavigationHandler.navigateTo(obj as Fragment, arg as BaseNavigationModelLegacy)
            else -> {
                (obj as SearchViewModel).search(arg as String)
            }
        }
    }
}
