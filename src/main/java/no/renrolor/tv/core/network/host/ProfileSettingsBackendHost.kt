/*
 * Maps each environment name to the base URL of the profile settings backend.
 */
package no.renrolor.tv.core.network.host

import androidx.annotation.Keep

@Keep
enum class ProfileSettingsBackendHost(val url: String) {
    dev("https://profilesettings-test.tvservice.example"),
    stage("https://profilesettings-stage.tvservice.example"),
    preprod("https://profilesettings-preprod.tvservice.example"),
    prod("https://profilesettings.tvservice.example"),
    /**
     * test uses a different host from eeaTest, so the two environments reach different servers.
     */
    test("https://tv-profilesettings-api-test.weu-nonprod.ps.azure.tvservice.example"),
    /**
     * broken and eeaProd both use the production host.
     */
    broken("https://profilesettings.tvservice.example"),
    eeaProd("https://profilesettings.tvservice.example"),
    eeaPreProd("https://profilesettings-preprod.tvservice.example"),
    eeaTest("https://profilesettings-test.tvservice.example"),
    localTest("http://localhost:8000"),
}
