package app.section

import app.collections3.ImmutableList
import app.plug.PlugIdentity

/**
 * Title stays nullable here; Difficulty.Normal narrows it to a non-null String.
 */
interface PlugContainer<PlugType : PlugIdentity> {

    val plugs: ImmutableList<PlugType>

    val title: String?
}
