package app.velvibex

import app.callbacks.SwitchedBiCallback
import androidx.compose.runtime.Composer

/**
 * The store field holds the fragment, not a data store, and the remembered callback is keyed on
 * it.
 */
class ComposeContentLambda(val store: ComposeFragment) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // When the low bits of the flags equal 2 and the composer can skip, the recomposition is
        // skipped entirely.
        if ((p2 and 3) == 2 && p1.u()) {
            p1.w()
        } else {
            // Keeps the content callback for as long as the fragment stays the same
            p1.K(5004770)
            val fragment = store
            val fragmentChanged = p1.m(fragment)
            var content = p1.g()
            // A new callback is created only on first composition or when the fragment changes;
            // otherwise the remembered one is reused.
            if (fragmentChanged || content === Composer.Empty) {
                content = SwitchedBiCallback(1, fragment)
                p1.C(content)
            }
            @Suppress("UNCHECKED_CAST")
            val callback = content as (Any?, Any?) -> Any?
            p1.B()
            VelviBexContent.show(callback, p1, 0)
        }
    }
}
