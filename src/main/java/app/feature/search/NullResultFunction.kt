/*
 * A one-argument function that ignores its input and always returns null.
 */
package app.feature.search

class NullResultFunction : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        return null
    }
}
