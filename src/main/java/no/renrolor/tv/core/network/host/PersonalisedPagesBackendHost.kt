/*
 * Maps each environment name to the base URL of the personalised pages backend, where nearly every
 * environment shares one production host.
 */
package no.renrolor.tv.core.network.host

import androidx.annotation.Keep

@Keep
enum class PersonalisedPagesBackendHost(val url: String) {
    dev("https://personalised-pages.tvservice.example"),
    stage("https://personalised-pages.tvservice.example"),
    prod("https://personalised-pages.tvservice.example"),
    /**
     * preprod is the only entry with its own host.
     */
    preprod("https://personalised-pages-preprod.tvservice.example"),
    test("https://personalised-pages.tvservice.example"),
    broken("https://personalised-pages.tvservice.example"),
    eeaProd("https://personalised-pages.tvservice.example"),
    eeaTest("https://personalised-pages.tvservice.example"),
    eeaPreProd("https://personalised-pages.tvservice.example"),
    /**
     * localTest uses the shared HTTPS host, not localhost as in the other host enums.
     */
    localTest("https://personalised-pages.tvservice.example"),
}
