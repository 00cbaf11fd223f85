/*
 * Maps each backend environment name to the base URL of the personalised pages host, read through
 * url.
 */
package no.renrolor.tv.service.web

import androidx.annotation.Keep

@Keep
enum class PersonalisedPagesBackendHost(val url: String) {
    dev("https://personalised-pages.tvservice.example"),
    stage("https://personalised-pages.tvservice.example"),
    prod("https://personalised-pages.tvservice.example"),
    /**
     * preprod is the only entry with its own host; every other environment, localTest included,
     * resolves to the shared production address.
     */
    preprod("https://personalised-pages-preprod.tvservice.example"),
    test("https://personalised-pages.tvservice.example"),
    broken("https://personalised-pages.tvservice.example"),
    eeaProd("https://personalised-pages.tvservice.example"),
    eeaTest("https://personalised-pages.tvservice.example"),
    eeaPreProd("https://personalised-pages.tvservice.example"),
    localTest("https://personalised-pages.tvservice.example")
}
