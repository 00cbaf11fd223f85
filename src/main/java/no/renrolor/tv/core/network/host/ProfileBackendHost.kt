/*
 * Maps each environment name to the base URL of the profile backend.
 */
package no.renrolor.tv.core.network.host

import androidx.annotation.Keep

@Keep
enum class ProfileBackendHost(val url: String) {
    dev("https://test-profil.tvservice.example"),
    stage("https://stage-profil.tvservice.example"),
    preprod("https://preprod-profil.tvservice.example"),
    /**
     * prod and eeaProd share a host, as do preprod and eeaPreProd, and test, dev and eeaTest.
     */
    prod("https://profil.tvservice.example"),
    test("https://test-profil.tvservice.example"),
    /**
     * broken has its own host, separate from preprod.
     */
    broken("https://broken-preprod-profil.tvservice.example"),
    eeaProd("https://profil.tvservice.example"),
    eeaPreProd("https://preprod-profil.tvservice.example"),
    eeaTest("https://test-profil.tvservice.example"),
    localTest("http://localhost:8000"),
}
