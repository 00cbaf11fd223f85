package player

/**
 * Item-type provider that returns null for every value.
 */
private object NullLambda : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? = null
}
