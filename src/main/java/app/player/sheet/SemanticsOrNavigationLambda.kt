package app.player.sheet

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.common.NavigationModel
import app.navigation.tv.MainScreenNavigate
import java.io.Serializable

/**
 * Lambda with two bodies selected by [kind]:
 *
 *  - `0`: sets the content description of a semantics block to the title
 *    string held in [arg].
 *  - otherwise: passes the navigation model's destination, if any, to the
 *    navigation callback held in [arg].
 */
class SemanticsOrNavigationLambda(
    val kind: Int,
    val arg: Serializable,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The casts assume the caller matches kind to receiver type; a mismatch throws
        // ClassCastException at invoke time, not at construction.
        when (kind) {
            0 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                val titleText = arg as String
                semantics.contentDescription = titleText
            }
            else -> {
                val navModel = p1 as NavigationModel
                val destination = navModel.createTvNavigationModel()
                // A null destination is a no-op, so the navigation callback never receives null.
                if (destination != null) {
                    val nav = arg as MainScreenNavigate
                    nav.invoke(destination)
                }
            }
        }
    }
}
