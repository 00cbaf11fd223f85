package no.renrolor.innlogging.library.model

/**
 * A requirement the login flow must meet, sent in the "requirements" ACR value. Only the one the
 * code names is listed; its wire value is assumed to be the lower-case name.
 */
enum class Requirement(val value: String) {
    PORTABILITY("portability"),
}
