/*
 * Exposes a nullable title and an immutable list of plugs bounded by PlugIdentity.
 */
package app.section

import kotlinx.collections.immutable.ImmutableList
import app.plug.PlugIdentity

interface PlugContainer<PlugType : PlugIdentity> {

    val plugs: ImmutableList<PlugType>

    val title: String?
}
