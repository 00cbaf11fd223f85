/*
 * Packs four unrelated one-argument callbacks into one function class: kind picks the action,
 * target holds the object it acts on, and the argument is cast to the type that action expects.
 */
package app.plugs

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.viewModelScope
import app.playability.PlayabilityFragment
import feature.login.profile.selectProfileErrorCollector
import feature.login.profile.UserProfilesViewModel
import kotlinx.coroutines.launch

class PlugLambda(val kind: Int, val target: Any?) : (Any?) -> Unit {

    override fun invoke(p: Any?) {
        // Any kind other than 0, 1 or 2 runs the error branch, and a p or target of the wrong type
        // throws ClassCastException.
        when (kind) {
            0 -> {
                val scope = p as GraphicsLayerScope
                scope.alpha = ((target as Animatable<*, *>).value as Number).toFloat()
            }
            1 -> {
                val transaction = p as FragmentTransaction
                transaction.remove(target as PlayabilityFragment).commit()
            }
            2 -> {
                val semantics = p as SemanticsPropertyReceiver
                semantics.contentDescription = target as String
            }
            else -> {
                val error = p as Throwable
                val viewModel = target as UserProfilesViewModel
                // The collector runs as a coroutine on viewModelScope, so invoke returns before it
                // finishes.
                viewModel.viewModelScope.launch { viewModel.selectProfileErrorCollector(error) }
            }
        }
    }
}
