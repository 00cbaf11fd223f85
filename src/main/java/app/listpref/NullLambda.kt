/*
 * Ignores its argument and always returns null.
 */
package app.listpref

import kotlin.jvm.internal.Lambda

object NullLambda : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
