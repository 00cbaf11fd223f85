// Stand-in for the NPAW plugin (com.npaw, not served by any registry here). Gives the balancer's
// logger as Log.getBalancer() on com.npaw.shared.extensions.Log; like it, it writes nothing.
package com.npaw.balancer.utils.extensions

object Log {

    fun com.npaw.shared.extensions.Log.getBalancer(): com.npaw.shared.extensions.Log = this
}
