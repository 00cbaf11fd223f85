/*
 * Appends the same fixed text on every call, ignoring the context and sign flag.
 */
package app.format

import app.query.QueryContext

class LiteralFormatter<T>(private val text: String): Formatter<T> {
    override fun format(context: QueryContext, builder: StringBuilder, negative_context: Boolean) {
        builder.append(text)
    }
}
