/*
 * Maps each environment name to a base URL for this backend, which has only a preprod host and a
 * production host.
 */
package no.renrolor.tv.core.network.host

import androidx.annotation.Keep

@Keep
enum class NrkNoBackendHost(val url: String) {
    dev("https://preprod.tvservice.example"),
    stage("https://preprod.tvservice.example"),
    preprod("https://preprod.tvservice.example"),
    prod("https://www.tvservice.example"),
    test("https://preprod.tvservice.example"),
    /**
     * broken uses the production host here, unlike the login and profile enums.
     */
    broken("https://www.tvservice.example"),
    eeaProd("https://www.tvservice.example"),
    eeaTest("https://preprod.tvservice.example"),
    eeaPreProd("https://preprod.tvservice.example"),
    /**
     * localTest uses plain HTTP on local port 8000.
     */
    localTest("http://localhost:8000"),
}
