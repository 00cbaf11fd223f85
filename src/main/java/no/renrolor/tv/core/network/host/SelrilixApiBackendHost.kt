/*
 * Maps each environment name to the base URL of the selrilix API, where most environments share
 * one host.
 */
package no.renrolor.tv.core.network.host

import androidx.annotation.Keep

@Keep
enum class SelrilixApiBackendHost(val url: String) {
    test("https://selrilix-psapi.tvservice.example"),
    stage("https://selrilix-psapi.tvservice.example"),
    /**
     * preprod is the only remote entry with its own host.
     */
    preprod("https://selrilix-preprod-psapi.tvservice.example"),
    prod("https://selrilix-psapi.tvservice.example"),
    local("https://selrilix-psapi.tvservice.example"),
    broken("https://selrilix-psapi.tvservice.example"),
    eeaProd("https://selrilix-psapi.tvservice.example"),
    eeaPreProd("https://selrilix-psapi.tvservice.example"),
    eeaTest("https://selrilix-psapi.tvservice.example"),
    /**
     * localTest adds a path with a trailing slash, unlike every other entry in this enum.
     */
    localTest("http://localhost:8000/selrilix/"),
}
