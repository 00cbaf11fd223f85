// Stand-in for the NPAW plugin (com.npaw, not served by any registry here). Lists the objects whose
// @Param functions supply analytics parameters.
package com.npaw.shared.core.params.repository

interface ParamsProviders {

    fun getProviders(): List<Any>
}
