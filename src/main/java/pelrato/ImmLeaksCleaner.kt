/*
 * Observes a lifecycle and, on ON_DESTROY, clears the InputMethodManager's next served view when
 * its current served view is no longer attached to a window. Access to the manager's private
 * fields goes through a strategy chosen once per process by a lazy companion value. The strategy
 * is reflective when all three fields are found, and otherwise a no-op whose null lock makes the
 * handler exit early. The handler synchronizes on the manager's handler object while checking and
 * clearing.
 */
package pelrato

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.reflect.Field

class ImmLeaksCleaner(val context: Context) : LifecycleEventObserver {
    /**
     * Wraps reads and writes of the manager's internal fields, so the observer works the same
     * whether or not those fields exist.
     */
    abstract class ServedViewStrategy {
        abstract fun getHandlerLock(manager: InputMethodManager): Any?

        abstract fun getServedView(manager: InputMethodManager): View?

        abstract fun clearNextServedView(manager: InputMethodManager): Boolean
    }

    /**
     * Used when any field lookup fails; its null lock makes onStateChanged return before touching
     * the manager.
     */
    object NoOpStrategy : ServedViewStrategy() {
        override fun getHandlerLock(manager: InputMethodManager): Any? {
            return null
        }

        override fun getServedView(manager: InputMethodManager): View? {
            return null
        }

        override fun clearNextServedView(manager: InputMethodManager): Boolean {
            return false
        }
    }

    /**
     * The fields arrive already made accessible, and each accessor turns IllegalAccessException
     * into null or false.
     */
    class ReflectiveStrategy(
        val handlerField: Field,
        val servedViewField: Field,
        val nextServedViewField: Field) : ServedViewStrategy() {

        override fun getHandlerLock(manager: InputMethodManager): Any? {
            try {
                return this.handlerField[manager]
            } catch (e: IllegalAccessException) {
                return null
            }
        }

        /**
         * A stored value that is not a View also yields null, through the caught
         * ClassCastException.
         */
        override fun getServedView(manager: InputMethodManager): View? {
            try {
                return servedViewField[manager] as View?
            } catch (e: IllegalAccessException) {
                return null
            } catch (e: ClassCastException) {
                return null
            }
        }

        override fun clearNextServedView(manager: InputMethodManager): Boolean {
            try {
                this.nextServedViewField[manager] = null
                return true
            } catch (e: IllegalAccessException) {
                return false
            }
        }
    }

    // On destroy, drops the manager's next served view when the served view is no longer attached.
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            val imeManager = this.context.getSystemService("input_method") as InputMethodManager
            val activeStrategy: ServedViewStrategy = strategy.value
            // Without a lock object nothing can be read, so the handler stops here.
            val lockObject: Any = activeStrategy.getHandlerLock(imeManager) ?: return
            // Holding the handler's monitor makes the served-view check and the clear happen as
            // one step. Because synchronized is inline, each return inside leaves onStateChanged
            // entirely, not just the block.
            val cleared = synchronized(lockObject) {
                val servedView = activeStrategy.getServedView(imeManager) ?: return
                if (servedView.isAttachedToWindow) {
                    return
                }
                activeStrategy.clearNextServedView(imeManager)
            }
            if (cleared) {
                // Called only after a successful clear; its return value is ignored.
                imeManager.isActive()
            }
        }
    }

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so the lookups run once even when the first
         * calls are concurrent. A single missing field switches the whole strategy to
         * NoOpStrategy.
         */
        private val strategy: Lazy<ServedViewStrategy> = lazy {
            try {
                val servedViewField: Field = InputMethodManager::class.java.getDeclaredField("mServedView")
                servedViewField.isAccessible = true
                val nextServedViewField:Field = InputMethodManager::class.java.getDeclaredField("mNextServedView")
                nextServedViewField.isAccessible = true
                val handlerField: Field = InputMethodManager::class.java.getDeclaredField("mH")
                handlerField.isAccessible = true
                ReflectiveStrategy(handlerField, servedViewField, nextServedViewField)
            } catch (e: NoSuchFieldException) {
                NoOpStrategy
            }
        }
    }
}
