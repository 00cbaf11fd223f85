// Stand-in for the NPAW plugin (com.npaw, not served by any registry here). The core that would
// push analytics data to NPAW's servers: the stand-in is disabled and drops every push unsent.
package com.npaw.core

class CoreAnalytics {

    val isEnabled: Boolean = false

    /**
     * Listed by AppParamsProvider as a parameter source; the stand-in provides no parameters.
     */
    val coreParams: Any = Any()
}
