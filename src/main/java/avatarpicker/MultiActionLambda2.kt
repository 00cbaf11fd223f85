package avatarpicker

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import app.search3.SearchFragment

/**
 * A resume effect of a fragment's screen, kind naming the fragment: 4, the phone's search
 * fragment, whose view model is told of each resume (it tracks the shown results again); nothing
 * is undone on pause.
 */
class MultiActionLambda2(
    private val kind: Int,
    private val target: Any,
) : (LifecycleResumePauseEffectScope) -> LifecyclePauseOrDisposeEffectResult {
    override fun invoke(scope: LifecycleResumePauseEffectScope): LifecyclePauseOrDisposeEffectResult {
        when (kind) {
            4 -> (target as SearchFragment).searchViewModel.onResume()
        }
        return scope.onPauseOrDispose { }
    }
}
