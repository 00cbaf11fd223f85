/*
 * Maps each environment to its avatar host. Several environments share a host, so a host does not
 * identify its environment.
 */
package app.environment

import androidx.annotation.Keep

/** Avatar image host per environment; constant names match the environment names. */
@Keep
enum class AvatarBackendHost(val url: String) {
    dev("https://test-avatar.tvservice.example"),
    stage("https://stage-avatar.tvservice.example"),
    preprod("https://preprod-avatar.tvservice.example"),
    prod("https://avatar.tvservice.example"),
    test("https://test-avatar.tvservice.example"),
    broken("https://avatar.tvservice.example"),
    eeaProd("https://avatar.tvservice.example"),
    eeaTest("https://test-avatar.tvservice.example"),
    eeaPreProd("https://preprod-avatar.tvservice.example"),
    /**
     * The only entry on plain HTTP; it points at a local server.
     */
    localTest("http://localhost:8000"),
}
