/*
 * Maps each backend environment name to the base URL of the login host, read through url.
 */
package no.renrolor.tv.service.web

import androidx.annotation.Keep

@Keep
enum class LoginBackendHost(val url: String) {
    /**
     * dev, test and eeaTest share one host; prod and eeaProd share another.
     */
    dev("https://test-innlogging.tvservice.example"),
    stage("https://stage-innlogging.tvservice.example"),
    preprod("https://preprod-innlogging.tvservice.example"),
    prod("https://innlogging.tvservice.example"),
    test("https://test-innlogging.tvservice.example"),
    broken("https://broken-preprod-innlogging.tvservice.example"),
    eeaProd("https://innlogging.tvservice.example"),
    eeaTest("https://test-innlogging.tvservice.example"),
    eeaPreProd("https://preprod-innlogging.tvservice.example"),
    /**
     * Plain http on localhost.
     */
    localTest("http://localhost:8000")
}
