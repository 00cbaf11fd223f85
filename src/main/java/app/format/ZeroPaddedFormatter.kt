/*
 * Appends a number's integer value left-padded with zeros to at least minDigits characters, after
 * the constructor has rejected minDigits outside 0 to 9.
 */
package app.format

import app.query.QueryContext

class ZeroPaddedFormatter<T>(
    private val valueProvider: (QueryContext) -> Number,
    private val minDigits: Int
): Formatter<T> {
    init {
        when {
            minDigits < 0 -> throw IllegalArgumentException(
                "The minimum number of digits ($minDigits) is negative"
            )
            minDigits > 9 -> throw IllegalArgumentException(
                "The minimum number of digits ($minDigits) exceeds the length of an Int"
            )
        }
    }
    
    override fun format(context: QueryContext, builder: StringBuilder, negative_context: Boolean) {
        val data = valueProvider(context).toInt().toString()
        // Padding counts characters of data, so 42 with minDigits 4 yields "0042", and 12345 with
        // minDigits 3 stays "12345".
        repeat(minDigits - data.length) { builder.append('0') }
        builder.append(data)
    }
}
