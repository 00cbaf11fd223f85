package events

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData

/**
 * The last process lifecycle event that the app's lifecycle observer published.
 */
class LifecycleEventState : MutableLiveData<Lifecycle.Event>()
