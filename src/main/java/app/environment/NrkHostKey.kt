package app.environment

import androidx.annotation.Keep

/**
 * Recommendation host per environment; constant names match the environment names. The value is
 * used as a Retrofit base URL (LansaTorApi).
 */
@Keep
enum class NrkHostKey(val value: String) {
    dev("https://test-recommendations.tvservice.example/"),
    stage("https://stage-recommendations.tvservice.example/"),
    preprod("https://preprod-recommendations.tvservice.example/"),
    prod("https://recommendations.tvservice.example/"),
    test("https://test-recommendations.tvservice.example/"),
    broken("https://recommendations.tvservice.example/"),
    eeaProd("https://recommendations.tvservice.example/"),
    eeaTest("https://test-recommendations.tvservice.example/"),
    eeaPreProd("https://preprod-recommendations.tvservice.example/"),
    localTest("http://localhost:8000/"),
}
