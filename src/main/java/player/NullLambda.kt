/*
 * Single shared function that ignores its argument and always returns null.
 */
package player

internal object NullLambda : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? = null
}
