/*
 * Maps each environment name to the base URL of the psapi backend; it has no dev entry.
 */
package no.renrolor.tv.core.network.host

import androidx.annotation.Keep

@Keep
enum class PsApiBackendHost(val url: String) {
    test("https://psapi-test.tvservice.example"),
    stage("https://psapi-stage.tvservice.example"),
    preprod("https://psapi-preprod.tvservice.example"),
    prod("https://psapi.tvservice.example"),
    /**
     * local points at a remote beta host, not the local machine; localTest is the localhost entry.
     */
    local("https://beta-psapi.tvservice.example"),
    broken("https://psapi-broken.tvservice.example"),
    /**
     * The EEA entries use separate proxy hosts instead of the psapi hosts.
     */
    eeaProd("https://func-playback-eea-proxy-prod.tvservice.example"),
    eeaPreProd("https://func-playback-eea-proxy-preprod.tvservice.example"),
    eeaTest("https://func-playback-eea-proxy-test.tvservice.example"),
    localTest("http://localhost:8000"),
}
