/*
 * Kind 0 tests whether a String equals "avspiller"; any other kind casts to Float and returns
 * Unit.
 */
package app.player.viewmodel

internal class SourceFilter(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> (value as String) == "avspiller"
        else -> {
            value as Float
            Unit
        }
    }
}
