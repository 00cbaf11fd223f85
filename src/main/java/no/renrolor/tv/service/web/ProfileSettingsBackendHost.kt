/*
 * Maps each backend environment name to the base URL of the profile settings host, read through
 * url.
 */
package no.renrolor.tv.service.web

import androidx.annotation.Keep

@Keep
enum class ProfileSettingsBackendHost(val url: String) {
    dev("https://profilesettings-test.tvservice.example"),
    stage("https://profilesettings-stage.tvservice.example"),
    preprod("https://profilesettings-preprod.tvservice.example"),
    prod("https://profilesettings.tvservice.example"),
    test("https://profilesettings-test.tvservice.example"),
    /**
     * broken reuses the production host.
     */
    broken("https://profilesettings.tvservice.example"),
    eeaProd("https://profilesettings.tvservice.example"),
    eeaPreProd("https://profilesettings-preprod.tvservice.example"),
    eeaTest("https://profilesettings-test.tvservice.example"),
    /**
     * localTest resolves to the remote test host rather than localhost.
     */
    localTest("https://profilesettings-test.tvservice.example")
}
