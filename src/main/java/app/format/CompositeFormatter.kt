/*
 * Runs each formatter in list order on the same builder, concatenating their output; an empty list
 * appends nothing.
 */
package app.format

import app.query.QueryContext

class CompositeFormatter<T>(private val formatters: ArrayList<Formatter<T>>): Formatter<T> {
    override fun format(context: QueryContext, builder: StringBuilder, negative_context: Boolean) {
        for (formatter in formatters)
            formatter.format(context, builder, negative_context)
    }
}
