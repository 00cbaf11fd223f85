/*
 * One (Any?) -> Unit callback for two actions: disp 0 navigates the Fragment in obj to a
 * NavigationModel arg, and any other disp calls search on the SearchViewModel in obj with a String
 * arg.
 */
package app.program.tv

import androidx.fragment.app.Fragment
import navigation.navigateTo
import app.search.SearchViewModel
import app.common.NavigationModel

class ProgramNavigationReference(public val disp: Int, public val obj: Any?) : (Any?) -> Unit {

    override operator fun invoke(arg: Any?) {
        when (disp) {
            0 -> (obj as Fragment).navigateTo(arg as NavigationModel)
            else -> {
                (obj as SearchViewModel).search(arg as String)
            }
        }
    }
}
