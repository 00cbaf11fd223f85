package app.common

// Helper class to implement blockUntil
class BlockUntilPredicate(val predicate: (Any?) -> Boolean) {
    /**
     * Negates the predicate, so the result stays true until the value satisfies it.
     */
    operator fun invoke(value: Any?): Boolean = !predicate(value)
}
