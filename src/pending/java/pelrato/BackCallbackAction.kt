/*
 * Acts as a one-argument function whose behavior is chosen by kind, with owner and the argument
 * cast to the types that kind expects.
 */
package pelrato

import lookup.FavoriteCountLambda
import names.Delorean
import storage.Holder

// Kind 0 hands a back event to the last enabled callback; any other kind builds a FavoriteCountLambda for a name.
class BackCallbackAction(
    val kind: Int,
    val owner: Any?
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val backEvent = p1 as BackEvent
                val receiver = owner as BackDispatcher
                val callbacks = receiver.callbacks
                // Starts past the last element, so the search runs from the most recently added
                // callback backward and the first enabled one wins.
                val iterator: ListIterator<BackCallback> = callbacks.listIterator(callbacks.size)

                var actual: BackCallback? = null
                while (iterator.hasPrevious()) {
                    val callback = iterator.previous()
                    if (callback.isEnabled()) {
                        actual = callback
                        break
                    }
                }

                // A callback already in progress is cancelled before being replaced, even when no
                // enabled callback was found, which leaves current null.
                if (receiver.current != null) {
                    receiver.cancelCurrent()
                }

                receiver.current = actual
                if (actual != null) {
                    actual.handleOnBackStarted(backEvent)
                }

                // The back-event path returns Unit, while the other path returns the constructed
                // lambda.
                return Unit
            }

            else -> return FavoriteCountLambda(
                (owner as Holder).value,
                p1 as Delorean)
        }
    }
}
