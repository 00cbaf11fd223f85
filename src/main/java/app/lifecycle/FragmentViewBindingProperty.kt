/*
 * Provides a read-only delegate that builds a fragment's view binding on first read and caches it
 * until the fragment's view is destroyed. The init block observes the fragment lifecycle, and from
 * onCreate until onDestroy it watches the fragment's view lifecycle owner LiveData. For each
 * non-null owner it attaches a ViewLifecycleObserver, which calls clearBinding when that view
 * lifecycle ends. getValue returns the cached binding, throws through throwViewDestroyed when no
 * view exists, or otherwise creates a binding from requireView and stores it.
 */
package app.lifecycle

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingProperty<T : ViewBinding>(
    private val fragment: Fragment,
    private val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

    /**
     * Null before the first read and after every view destroy; a non-null value is returned
     * without checking the view again.
     */
    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Clears the binding when a view lifecycle of the fragment is destroyed
            val viewLifecycleOwnerObserver = Observer<LifecycleOwner?> { viewLifecycleOwner ->
                viewLifecycleOwner?.lifecycle?.addObserver(ViewLifecycleObserver(this@FragmentViewBindingProperty))
            }

            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerObserver)
            }
        })
    }

    internal fun clearBinding() {
        binding = null
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        if (binding != null) return binding!!
        if (thisRef.view == null) throwViewDestroyed(thisRef, property.name)
        if (!fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            throwViewDestroyed(thisRef, property.name)
        }
        return viewBindingFactory(thisRef.requireView()).also { binding = it }
    }

    private fun throwViewDestroyed(fragment: Fragment, propertyName: String): Nothing {
        val clazz = fragment::class.java.simpleName
        val exception = IllegalStateException(
            "$clazz: You cannot access $propertyName when $clazz's view is destroyed.\n" +
                "Can you trigger this action with ViewModel LiveData? This way the action will not be observed outside of $clazz's view scope"
        )
        val stackTrace = exception.stackTrace
        // Puts the fragment's own frame on top of the stack trace
        val fragmentElement = stackTrace.firstOrNull { it.className == fragment::class.java.name }
        if (fragmentElement != null) {
            // The matching frame is placed at index 0 ahead of the whole original trace, so that
            // frame appears twice in the result.
            exception.stackTrace = arrayListOf(fragmentElement).apply { addAll(stackTrace) }.toTypedArray()
        }
        throw exception
    }
}
