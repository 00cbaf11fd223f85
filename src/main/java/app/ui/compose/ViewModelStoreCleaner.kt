/*
 * On disposal, except during a configuration change, clears the view model store cached under key
 * in SharedCache and removes that entry, holding SharedCache.lock throughout.
 */
package app.ui.compose

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.concurrent.withLock

class ViewModelStoreCleaner(
    private val activity: Activity,
    private val key: String
): DisposableEffectResult {
    override fun dispose() {
        if (activity.isChangingConfigurations) return
        
        SharedCache.lock.withLock {
            (SharedCache.cache[key] as? ViewModelStoreOwner)?.viewModelStore?.clear()
            SharedCache.cache.remove(key)
        }
    }
}
