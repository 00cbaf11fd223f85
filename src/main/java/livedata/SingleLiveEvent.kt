package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.FunctionAdapter
import logging.Logger

/**
 * Utility class that only notifies the first observer registered after an update.
 */
class SingleLiveEvent<T>: MutableLiveData<T>() {

    /**
     * Set by every update and cleared by the first delivery, so one value reaches at most one
     * observer.
     */
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Only a warning; registration still goes ahead, and whichever observer runs first
        // consumes the pending flag.
        if (hasActiveObservers()) {
            Logger.warn("Multiple observers registered but only one will be notified of changes.")
        }

        // Only deliver a value that has been set since the last delivery
        super.observe(owner, ObserverWrapper(origin = observer, callback = { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }))
    }

    /**
     * The flag must be raised before the superclass dispatches, or the wrapped observer would see
     * it still false and drop the value.
     */
    override fun setValue(value: T) {
        pending.set(true)
        super.setValue(value)
    }


    /**
     * An [Observer] implementation that wraps a callback to support [Observer.equals]
     *
     * @param callback the callback to wrap
     */
    private class ObserverWrapper<T>(val callback: (T) -> Unit, val origin: Any? = null) : Observer<T>,
        FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> = callback

        override fun onChanged(value: T) = callback.invoke(value)
        /**
         * Equal to the observer it wraps, or to any observer that is also a FunctionAdapter with the
         * same callback, so removing by that observer or an equivalent wrapper matches.
         */
        override fun equals(other: Any?): Boolean {
            if (origin != null && other === origin) return true
            return if (other is Observer<*> && other is FunctionAdapter) {
                callback == other.functionDelegate
            } else false
        }

        /**
         * Kept in step with equals by hashing the same callback.
         */
        override fun hashCode(): Int = callback.hashCode()
    }
}
