/*
 * Appends a fixed-width rendering of a nine-digit value, shifted by an amount chosen from offsets
 * according to how many trailing zeros the value has.
 */
package app.format

import app.number.DigitSource
import app.number.POWERS_OF_TEN
import app.query.QueryContext

class CheckDigitFormatter<T>(
    private val digitSource: (QueryContext) -> DigitSource,
    private val offsets: List<Int>
): Formatter<T> {
    
    override fun format(context: QueryContext, builder: StringBuilder, negative_context: Boolean) {
        val full = digitSource(context).digits(9)
        
        // number of trailing zeros, at most 8
        var index = 0
        while (index + 1 < 9 && full % POWERS_OF_TEN[index + 1] == 0) {
            index++
        }
        // offsets needs at least nine entries because 8 - index spans 0 to 8.
        val offset = offsets[8 - index].let { if (index < it) index else index - it }
        
        builder.append((full / POWERS_OF_TEN[offset] + POWERS_OF_TEN[9 - offset]).toString().substring(1))
    }
}
