/*
 * Maps each environment name to the base URL of the pages API; unlike the login enum, it has no
 * dev entry.
 */
package no.renrolor.tv.core.network.host

import androidx.annotation.Keep

@Keep
enum class PagesApiBackendHost(val url: String) {
    test("https://psapi-pages-tv-api-test.weu-nonprod.ps.azure.tvservice.example"),
    stage("https://psapi-pages-tv-api-stage.weu-nonprod.ps.azure.tvservice.example"),
    preprod("https://pages-preprod.tv.api.tvservice.example"),
    prod("https://pages.tv.api.tvservice.example"),
    broken("https://pages-broken.tv.api.tvservice.example"),
    /**
     * The EEA entries copy their counterparts' URLs, so changing prod, preprod or test changes
     * them too.
     */
    eeaProd(prod.url),
    eeaPreProd(preprod.url),
    eeaTest(test.url),
    localTest("http://localhost:8000"),
}
