package app.environment

import androidx.annotation.Keep

/**
 * Profile picker rules host per environment (ProfilePickerApi's Retrofit base URL); constant names
 * match the environment names.
 */
@Keep
enum class ProfilePickerRulesHost(val url: String) {
    dev("https://tv-profilepicker-rules.example/"),
    stage("https://tv-profilepicker-rules.example/"),
    preprod("https://tv-profilepicker-rules.example/"),
    prod("https://tv-profilepicker-rules.example/"),
    test("https://tv-profilepicker-rules.example/"),
    broken("https://tv-profilepicker-rules.example/"),
    eeaProd("https://tv-profilepicker-rules.example/"),
    eeaTest("https://tv-profilepicker-rules.example/"),
    eeaPreProd("https://tv-profilepicker-rules.example/"),
    localTest("http://localhost:8000/"),
}
