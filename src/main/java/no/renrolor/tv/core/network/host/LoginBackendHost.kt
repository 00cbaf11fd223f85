/*
 * Maps each environment name to the base URL of the login backend, so an environment is chosen by
 * picking an entry and reading its url.
 */
package no.renrolor.tv.core.network.host

import androidx.annotation.Keep

@Keep
enum class LoginBackendHost(val url: String) {
    /**
     * dev, test and eeaTest share one host, as do prod and eeaProd.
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
     * localTest uses plain HTTP on port 8000 of the local machine.
     */
    localTest("http://localhost:8000"),
}
