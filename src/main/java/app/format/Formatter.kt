/*
 * Contract for formatters that append output for a query context to a shared builder.
 */
package app.format

import app.query.QueryContext

interface Formatter<T> {
    fun format(context: QueryContext, builder: StringBuilder, negative_context: Boolean)
}
