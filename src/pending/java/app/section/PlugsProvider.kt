package app.section

import app.collections3.ImmutableList

/**
 * Elements are typed Any, so a typed plugs list can also satisfy this.
 */
interface PlugsProvider {

    val plugs: ImmutableList<Any>
}
