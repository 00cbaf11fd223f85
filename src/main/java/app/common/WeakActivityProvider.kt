/*
 * Invoking it returns the activity behind a weak reference, or null when none was set or it was
 * cleared or collected, without keeping the activity alive.
 */
package app.common

import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

class WeakActivityProvider : () -> FragmentActivity? {
    var reference: WeakReference<FragmentActivity>? = null
    override fun invoke(): FragmentActivity? = reference?.get()
}
