/*
 * Works like LayoutChangeLauncher but launches IntroLayoutTask; IntroView attaches it to itself,
 * so it fires on its own first layout.
 */
package vallelin.intro

import app.tasks.getViewCoroutineScope
import android.view.View
import kotlinx.coroutines.launch
import no.renrolor.tv.feature.vallelin.ValleLinActivity

/**
 * Launches a one-time coroutine the first time the observed view is laid out.
 */
class LayoutChangeRelauncher(
    private val host: IntroView,
    private val activity: ValleLinActivity
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing before launching limits each listener to one launch.
        v?.removeOnLayoutChangeListener(this)
        host.getViewCoroutineScope().launch(block = IntroLayoutTask(activity, host))
    }
}
