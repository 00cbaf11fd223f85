/*
 * Waits for a view's first layout, detaches itself, and launches LogoLayoutTask in the host
 * IntroView's coroutine scope, passing the activity and host.
 */
package vallelin.intro

import app.tasks.getViewCoroutineScope
import android.view.View
import kotlinx.coroutines.launch
import no.renrolor.tv.feature.vallelin.ValleLinActivity

/**
 * Launches a one-time coroutine the first time the observed view is laid out.
 */
class LayoutChangeLauncher(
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
        // Removing first means later layouts never launch the task again.
        v?.removeOnLayoutChangeListener(this)
        host.getViewCoroutineScope().launch(block = LogoLayoutTask(activity, host))
    }
}
