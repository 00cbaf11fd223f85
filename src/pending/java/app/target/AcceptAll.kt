package app.target

/**
 * Predicate that accepts every value, so no item is ever filtered out.
 */
object AcceptAll : FavoriteCountLambda<Any> {
    override fun test(t: Any) = true
}
