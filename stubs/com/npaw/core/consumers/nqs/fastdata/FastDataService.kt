// Stand-in for the NPAW plugin (com.npaw, not served by any registry here). Would fetch the NQS
// configuration from NPAW's FastData service; the stand-in makes no request and always answers
// with the default configuration, which has no token.
package com.npaw.core.consumers.nqs.fastdata

import com.npaw.shared.core.nqs.Config

class FastDataService {

    fun getDefaultFastDataConfig(): Config = Config()

    fun requestConfig(): Config = getDefaultFastDataConfig()
}
