/*
 * Maps a row position to its precomputed lazy list key; an out-of-range position throws.
 */
package app.series.list

internal class KeyLookup(val keys: ArrayList<String>) : (Int) -> Any {
  override fun invoke(it: Int): Any = keys[it]
}
