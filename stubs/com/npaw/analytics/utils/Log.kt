// Stand-in for the NPAW plugin (com.npaw, not served by any registry here). Gives the analytics
// module's logger as Log.analytics on com.npaw.shared.extensions.Log; like it, it writes nothing.
package com.npaw.analytics.utils

object Log {

    val com.npaw.shared.extensions.Log.analytics: com.npaw.shared.extensions.Log
        get() = this
}
