/*
 * Shows AnimationBackdrop and a plain fade overlay for a given view, navigating midway and
 * removing that view from the group once it has faded out.
 */
package feature.login.profile

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable

class AnimationViewCallback(private val group: ViewGroup, private val navigate: () -> Unit) {
    @Composable
    operator fun invoke(animationView: View) {
        AnimationBackdrop()
        animateThenNavigate(
            animationFinishedCallback = {
                group.removeView(animationView)
            },
            navigate = navigate
        )
    }
}
