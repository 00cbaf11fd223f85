// Stand-in for the NPAW plugin (com.npaw, not served by any registry here). Would collect the
// named parameters from the providers; the stand-in returns only the extra parameters it is given.
package com.npaw.shared.core.params.repository

class ParamsRepository {

    fun getParams(params: List<String>, extraParams: Map<String, String>): Map<String, String> =
        extraParams.toMap()
}
