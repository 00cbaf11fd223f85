/*
 * Prefixes the wrapped output with '-' or '+' and tells nested formatters whether a minus has
 * already been written.
 */
package app.format

import app.query.QueryContext

class SignFormatter<T>(
    private val formatter: Formatter<T>,
    private val isNegative: (QueryContext) -> Boolean
): Formatter<T> {
    override fun format(context: QueryContext, builder: StringBuilder, negative_context: Boolean) {
        // Inside an already negative context this always writes '+'.
        val sign = if (!negative_context && isNegative(context)) '-' else '+'
        builder.append(sign)
        formatter.format(context, builder, negative_context || sign == '-')
    }
}
