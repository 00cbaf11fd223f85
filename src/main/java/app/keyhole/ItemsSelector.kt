/*
 * Kind 0 casts the value to PlayableItem and returns Unit; any other kind returns the Sequence's
 * iterator.
 */
package app.keyhole

import app.common.PlayableItem

internal class ItemsSelector(private val kind: Int) : (Any?) -> Any? {
	override fun invoke(value: Any?): Any? {
		return when (kind) {
			0 -> {
				value as PlayableItem
				Unit
			}
			else -> (value as Sequence<*>).iterator()
		}
	}
}
