package no.renrolor.tv.service.web

import androidx.annotation.Keep

/**
 * Represents the backends of selrilix-api that the app can communicate with.
 */
@Keep
enum class SelrilixApiBackendHost(val url: String) {
    /**
     * Only preprod and localTest differ from the shared host; the other environments all resolve
     * to the same URL.
     */
    test("https://selrilix-psapi.tvservice.example"),
    stage("https://selrilix-psapi.tvservice.example"),
    preprod("https://selrilix-preprod-psapi.tvservice.example"),
    prod("https://selrilix-psapi.tvservice.example"),
    local("https://selrilix-psapi.tvservice.example"),
    broken("https://selrilix-psapi.tvservice.example"),
    eeaProd("https://selrilix-psapi.tvservice.example"),
    eeaPreProd("https://selrilix-psapi.tvservice.example"),
    eeaTest("https://selrilix-psapi.tvservice.example"),
    /**
     * Unlike the other hosts, this URL carries a path and trailing slash, so relative paths
     * resolve under /selrilix/.
     */
    localTest("http://localhost:8000/selrilix/")
}
