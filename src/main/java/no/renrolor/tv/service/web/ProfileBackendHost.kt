/*
 * Maps each backend environment name to the base URL of the profile host, read through url.
 */
package no.renrolor.tv.service.web

import androidx.annotation.Keep

@Keep
enum class ProfileBackendHost(val url: String) {
    /**
     * dev, test and eeaTest share one host, and each eea entry reuses the address of its non-eea
     * counterpart.
     */
    dev("https://test-profil.tvservice.example"),
    stage("https://stage-profil.tvservice.example"),
    preprod("https://preprod-profil.tvservice.example"),
    prod("https://profil.tvservice.example"),
    test("https://test-profil.tvservice.example"),
    broken("https://broken-preprod-profil.tvservice.example"),
    eeaProd("https://profil.tvservice.example"),
    eeaPreProd("https://preprod-profil.tvservice.example"),
    eeaTest("https://test-profil.tvservice.example"),
    localTest("http://localhost:8000")
}
