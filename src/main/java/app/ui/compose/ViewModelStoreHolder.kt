package app.ui.compose

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * A [ViewModelStoreOwner] that owns its own [ViewModelStore].
 */
class ViewModelStoreHolder : ViewModelStoreOwner {
    /**
     * Created once per holder; whoever owns the holder must clear this store.
     */
    override val viewModelStore: ViewModelStore = ViewModelStore()
}
