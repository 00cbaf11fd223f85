/*
 * It is sealed, so implementers must share this module and package, and both portrait sections do.
 */
package app.section

import kotlinx.collections.immutable.ImmutableList

sealed interface PlugsProvider {

    val plugs: ImmutableList<Any>
}
