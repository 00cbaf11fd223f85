/*
 * Picks the first branch whose predicate accepts the context and delegates formatting to its
 * formatter; later branches are skipped, and nothing is appended when no predicate matches.
 */
package app.format

import app.query.QueryContext

class ConditionalFormatter<T>(private val branches: List<Pair<(T) -> Boolean, Formatter<T>>>):
    Formatter<T> {
    override fun format(context: QueryContext, builder: StringBuilder, negative_context: Boolean) {
        for ((predicate, formatter) in branches) {
            @Suppress("UNCHECKED_CAST")
            if (predicate(context as T)) {
                formatter.format(context, builder, negative_context)
                break
            }
        }
    }
}
