/*
 * Right-aligns a wrapped formatter's output within width using leading spaces.
 */
package app.format

import app.query.QueryContext

class PaddedFormatter<T>(
    private val formatter: Formatter<T>,
    private val width: Int
): Formatter<T> {
    override fun format(context: QueryContext, builder: StringBuilder, negative_context: Boolean) {
        val data = StringBuilder().run {
            formatter.format(context, this, negative_context)
            toString()
        }
        // A non-positive count repeats nothing, so longer output is kept whole: width 3 and
        // "12345" yields "12345".
        repeat(width - data.length) { builder.append(' ') }
        builder.append(data)
    }
}
