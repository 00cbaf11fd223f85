/*
 * Resolves the backend addresses the app talks to from a single environment name read from the
 * preference store when the object is built. Each host property finds the enum constant with that
 * name in its own host enum and takes its url, so all hosts switch together; only the Firestore
 * address is fixed. Properties are set top to bottom and the init block runs after them, so the
 * logged summary sees every value.
 */
package app.environment

import app.common.PreferenceStore
import logging.Logger

import no.renrolor.tv.core.network.host.SelrilixApiBackendHost
import no.renrolor.tv.core.network.host.LoginBackendHost
import no.renrolor.tv.core.network.host.NrkNoBackendHost
import no.renrolor.tv.core.network.host.PagesApiBackendHost
import no.renrolor.tv.core.network.host.PersonalisedPagesBackendHost
import no.renrolor.tv.core.network.host.ProfileBackendHost
import no.renrolor.tv.core.network.host.ProfileSettingsBackendHost
import no.renrolor.tv.core.network.host.PsApiBackendHost
import no.renrolor.tv.core.network.host.SearchApiBackendHost

/** Produserer host-adresser for valgt miljø. Foruten NRK-backend
 * produserer den også Firestore-endepunkt.
 */
class EnvironmentConfig(settings: PreferenceStore) {
    /**
     * Read once at construction; an instance keeps this name even if the stored setting changes
     * later.
     */
    val environment = settings.environmentName()

    /**
     * valueOf throws IllegalArgumentException when no constant has this name, so each host enum
     * needs a constant for every environment name that can be stored, or construction fails.
     */
    val loginHost: String = LoginBackendHost.valueOf(environment).url
    val profileHost: String = ProfileBackendHost.valueOf(environment).url
    val psApiHost: String = PsApiBackendHost.valueOf(environment).url
    val selrilixHost: String = SelrilixApiBackendHost.valueOf(environment).url
    val firestoreHost: String = "https://firestore.googleapis.com/"
    val avatarHost: String = AvatarBackendHost.valueOf(environment).url
    val profilePickerRulesHost: String = ProfilePickerRulesHost.valueOf(environment).url
    val profileSettingsHost: String = ProfileSettingsBackendHost.valueOf(environment).url
    val personalisedPagesHost: String = PersonalisedPagesBackendHost.valueOf(environment).url
    /**
     * Takes the enum's value field rather than a url.
     */
    val nrkHostKey: String = NrkHostKey.valueOf(environment).value
    val nrkNoHost: String = NrkNoBackendHost.valueOf(environment).url
    val pagesHost: String = PagesApiBackendHost.valueOf(environment).url
    val searchHost: String = SearchApiBackendHost.valueOf(environment).url

    init {
        Logger.log(toString())
    }

    /**
     * trimMargin strips each line up to and including its leading '|'. profileHost,
     * profilePickerRulesHost and nrkHostKey are not part of this text.
     */
    override fun toString(): String {
        return """Environment-$environment: 
            |loginHost:$loginHost, 
            |psApiHost:$psApiHost, 
            |selrilixHost:$selrilixHost, 
            |firestoreHost:$firestoreHost,
            |avatarHost:$avatarHost,
            |profileSettingsHost:$profileSettingsHost,
            |personalisedPagesHost:$personalisedPagesHost,
            |nrkNoHost:$nrkNoHost,
            |pagesHost:$pagesHost,
            |searchHost:$searchHost
        """.trimMargin()
    }
}
