/*
 * Registers the repository's default colours as a theme override while the host lifecycle is
 * resumed. It launches DefaultSelrilixColorsOverrideJob on resume and returns
 * DefaultSelrilixColorsDisposable, which undoes both on pause.
 */
package selrilix.override

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.lifecycleScope
import selrilix.SelrilixService
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import java.util.UUID

@Composable
fun DefaultSelrilixColorsOverride() {
    val handler = koinInject<SelrilixService>()
    // Remembered so that setOverride and removeOverride use the same key across recompositions.
    val id = remember { UUID.randomUUID().toString() }

    // The key never changes, so the effect restarts only on lifecycle resume and pause.
    LifecycleResumeEffect(id) {
        val job = lifecycleScope.launch {
            DefaultSelrilixColorsOverrideJob(handler, id)()
        }
        DefaultSelrilixColorsDisposable(this, job, handler, id)
    }
}
