/*
 * Maps each environment name to the base URL of the search API; it has no dev entry.
 */
package no.renrolor.tv.core.network.host

import androidx.annotation.Keep

@Keep
enum class SearchApiBackendHost(val url: String) {
    test("https://psapi-search-test.weu-nonprod.ps.azure.tvservice.example"),
    stage("https://psapi-search-stage.weu-nonprod.ps.azure.tvservice.example"),
    preprod("https://search-preprod.tv.api.tvservice.example"),
    prod("https://search.tv.api.tvservice.example"),
    /**
     * broken uses the production host.
     */
    broken("https://search.tv.api.tvservice.example"),
    /**
     * The EEA entries copy their counterparts' URLs.
     */
    eeaProd(prod.url),
    eeaPreProd(preprod.url),
    eeaTest(test.url),
    localTest("http://localhost:8000"),
}
