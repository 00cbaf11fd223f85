/*
 * Pairs each backend environment with the base URL of its API host; valueOf lookups need the exact
 * entry name, case included.
 */
package no.renrolor.tv.core.common

import androidx.annotation.Keep

@Keep
enum class PsApiBackendHost(val url: String) {
    test("https://psapi-test.example"),
    stage("https://psapi-stage.example"),
    preprod("https://psapi-preprod.example"),
    prod("https://psapi.example"),
    local("https://beta-psapi.example"),
    broken("https://psapi-broken.example"),
    eeaProd("https://playback-eea-proxy-prod.example"),
    eeaPreProd("https://playback-eea-proxy-preprod.example"),
    eeaTest("https://playback-eea-proxy-test.example"),
    /**
     * The only entry that uses plain http and an explicit port.
     */
    localTest("http://localhost:8000")
}
