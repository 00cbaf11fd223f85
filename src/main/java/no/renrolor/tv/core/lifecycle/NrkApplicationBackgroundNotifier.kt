package no.renrolor.tv.core.lifecycle

import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

class NrkApplicationBackgroundNotifier(view: View) {
    var onBackgroundedAction: (() -> Unit)? = null
    /**
     * Registered on the process lifecycle, so onPause fires when the whole app leaves the
     * foreground, not a single activity.
     */
    private val onAppBackgroundedListener = object : DefaultLifecycleObserver {
        /**
         * Called when the application has gone to the background.
         */
        override fun onPause(owner: LifecycleOwner) {
            onBackgroundedAction?.invoke()
            super.onPause(owner)
        }

        // Deliberately does nothing: the process lifecycle does not dispatch onDestroy.
        override fun onDestroy(owner: LifecycleOwner) = Unit
    }

    /**
     * Constructor
     *
     * Register the notifier for this parameter's view, so its background-transition signal
     * will not be missed.
     * @param view view whose window attachment controls when the notifier is registered
     */
    init {
        val attachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                ProcessLifecycleOwner.get().lifecycle.addObserver(onAppBackgroundedListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Unregistering on detach stops a detached view from holding the observer on the
                // process-wide lifecycle.
                ProcessLifecycleOwner.get().lifecycle.removeObserver(onAppBackgroundedListener)
            }
        }

        // An attach listener only fires on future attachment, so a view that is already attached
        // must be registered here or the first backgrounding is missed.
        if (ViewCompat.isAttachedToWindow(view)) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(onAppBackgroundedListener)
        }
        view.addOnAttachStateChangeListener(attachListener)
    }
}
