/*
 * Casts the argument to a number, passes the element at that index in items to lookup, and returns
 * null; an index outside items throws.
 */
package app.listpref

import kotlin.jvm.internal.Lambda

class ItemSelectLambda(
    val lookup: NullLambda,
    val items: List<*>
): Lambda<Any?>(1), Function1<Any?, Any?>
{
    override fun invoke(p1: Any?): Any? {
        val intValue = (p1 as Number).toInt()
        val item = items.get(intValue)
        lookup.invoke(item)
        return null
    }
}
