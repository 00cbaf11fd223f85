/*
 * Returns null for any input; addSection uses it as a shared content type.
 */
package app.colorful

internal object NullLambda : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null
}
