/*
 * Predicate under an alias that returns true for every value.
 */
package app.target

import java.util.function.Predicate as FavoriteCountLambda

object AcceptAll : FavoriteCountLambda<Any> {
    override fun test(t: Any) = true
}
