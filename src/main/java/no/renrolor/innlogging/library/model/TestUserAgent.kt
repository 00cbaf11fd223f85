package no.renrolor.innlogging.library.model

import no.renrolor.innlogging.core.UserAgent

/**
 * User agent of the default http configurations, used when no app user agent is given.
 */
val TEST_USER_AGENT = UserAgent("LoginLibrary-Test")
