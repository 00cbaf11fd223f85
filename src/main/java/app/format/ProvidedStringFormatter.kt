/*
 * Appends whatever string the provider returns for the context, ignoring the sign flag.
 */
package app.format

import app.query.QueryContext

class ProvidedStringFormatter<T>(private val provider: (QueryContext) -> String): Formatter<T> {
    override fun format(context: QueryContext, builder: StringBuilder, negative_context: Boolean) {
        builder.append(provider(context))
    }
}
