/*
 * Maps any argument to null; used as each item's content type.
 */
package app.ui.featureflags

object NullKeyLambda : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
