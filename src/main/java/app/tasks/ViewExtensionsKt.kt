package app.tasks

import android.animation.Animator
import android.view.View
import android.view.ViewOutlineProvider
import android.view.ViewPropertyAnimator
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import logging.reportNonFatal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import no.renrolor.tv.core.ui.R
import timber.log.Timber

/**
 * Extension function to add and remove listeners from a view without destroying other listeners.
 */
@Suppress("UNCHECKED_CAST")
fun View.addFocusListener(listener: (Boolean) -> Unit) {
    // Listeners accumulate in a list stored as a view tag, since a view holds only one focus
    // change listener.
    var listeners = getTag(R.id.focus_listeners_list) as? ArrayList<(Boolean) -> Unit> ?: arrayListOf()
    listeners.add(listener)

    setTag(R.id.focus_listeners_list, listeners)
    // Replaces any focus listener set directly on the view elsewhere.
    onFocusChangeListener = FocusChangeDispatcher(listeners)

    //remove when detached
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = Unit
        // Removes this listener from the shared list on the first detach; it is not re-added on
        // reattach.
        override fun onViewDetachedFromWindow(v: View) {
            //safe remove the listener
            var safeListeners = getTag(R.id.focus_listeners_list) as? ArrayList<(Boolean) -> Unit> ?: arrayListOf()
            safeListeners.remove(listener)
            setTag(R.id.focus_listeners_list, safeListeners)
            removeOnAttachStateChangeListener(this)
        }
    })
}

/**
 * Clips the view to specified shape.
 * Shapes other than rounded corner and rectangle shapes are reported and clipped to the view bounds.
 */
fun View.clipToShape(composeShape: Shape) {
    // Only the top start corner of a rounded shape is used for all corners.
    outlineProvider = when(composeShape) {
        is RoundedCornerShape -> RoundedCornerOutlineProvider(composeShape.topStart)
        RectangleShape -> ViewOutlineProvider.BOUNDS
        else -> {
            reportNonFatal("Could not convert shape that wasn't RoundedCornerShape or RectangleShape", composeShape.toString(), null, Timber)
            ViewOutlineProvider.BOUNDS
        }
    }
    // Without this flag the outline affects only shadows and does not clip.
    clipToOutline = true
}

/**
 * Returns the coroutine scope stored on the view, creating one that is cancelled when the view is detached.
 */
fun View.getViewCoroutineScope(): CoroutineScope {
    // One scope per view, kept in a tag so repeated calls reuse it until detach.
    val key = R.id.coroutine_job_associated_with_view
    var associatedScope = getTag(key) as? CoroutineScope
    if (associatedScope == null) {
        val job = Job()
        val newScope = CoroutineScope(Dispatchers.Main + job)
        associatedScope = newScope
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit

            // After detach the tag is cleared, so the next call creates a fresh scope.
            override fun onViewDetachedFromWindow(v: View) {
                // Cancel all jobs that have been added to the scope, and forget the scope
                newScope.cancel()
                setTag(key, null)
            }
        })
        setTag(key, associatedScope)
    }
    return associatedScope
}

/**
 * Checks if a view is a part of the other view, e.g in the view tree.
 * At most five ancestors of [child] are checked.
 */
fun isDescendantOf(parent: View?, child: View?): Boolean {
    // Only five levels are checked, so deeper ancestors return false.
    val maxAncestors = 5
    if (child == null) return false
    var currentParent: View? = child
    var i = 0
    // The loop stops at the first parent that is not a View, where the cast gives null.
    while (currentParent?.parent != null && i < maxAncestors) {
        currentParent = currentParent?.parent as? View
        i++
        if (currentParent == parent) {
            return true
        }
    }
    return false
}


/**
 * This method exists to forcefully cancel the animation when the view is detached from the window
 * Note that the view might be re-attached and yet the animation will still be canceled.
 */
fun View.animateWithCancelOnDetach(): ViewPropertyAnimator {
    // Only add the view listener the first time it's operated on.
    if (getTag(R.id.cancel_animation_on_view_detach) == null) {
        // We also check if it's explicitly defined to not be attached
        if (!isAttachedToWindow) {
            //The view is not attached, cancel all running animations if any
            animate().cancel()
            //Clear the marker tag
            setTag(R.id.cancel_animation_on_view_detach, null)
        } else {
            // The view is attached, add a listener that cancels all animations on detach
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}

                override fun onViewDetachedFromWindow(v: View) {
                    // Whenever the view is detached just clear the listener and cancels all running animations
                    removeOnAttachStateChangeListener(this)
                    //Cancel all animations, they could still be running even pre-detach
                    animate().cancel()
                    //Clear the marker tag
                    setTag(R.id.cancel_animation_on_view_detach, null)
                }
            })

            // Mark the view so the listener is only added once
            setTag(R.id.cancel_animation_on_view_detach, "IS SET")
        }
    }
    // A detached view has its animations cancelled and gets no marker, so a later call while
    // attached adds the detach listener.
    return animate()
}

/**
 * Runs [action] after [delayMs] in the view's coroutine scope, so it is dropped if the view is detached first.
 */
fun View.safelyPostDelayed(delayMs: Long, action: Runnable): Job {
    // The delayed action is cancelled with the scope when the view detaches, and runs on the main
    // thread.
    val scope = getViewCoroutineScope()
    return scope.launch {
        delay(delayMs)
        action.run()
    }
}

/**
 * A detached view has listeners removed and the animator cancelled; the animator is then not
 * started.
 */
fun startAnimatorWhenAttached(animator: Animator, view: View) {
    // If not attached to window, cancel the animator and do not start it
    if (!view.isAttachedToWindow) {
        animator.removeAllListeners()
        animator.cancel()
        return
    } else {
        // If view detaches, we need to cancel the running animation
        view.addOnAttachStateChangeListener(CancelAnimatorOnDetach(animator, view))
    }
    animator.start()
}

/**
 * True when view sits somewhere below this view in the hierarchy; a null view or this view itself
 * gives false.
 */
fun View.hasDescendant(view: View?): Boolean {
    var parent = view?.parent
    while (parent != null) {
        if (parent === this) return true
        parent = parent.parent
    }
    return false
}
