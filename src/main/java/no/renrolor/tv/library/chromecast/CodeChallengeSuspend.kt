/*
 * Sets the given challenge on the provider by plain assignment; although it is marked suspend,
 * nothing in it suspends.
 */
package no.renrolor.tv.library.chromecast

import no.renrolor.tv.chromecast.ChromecastLoginHandler

public suspend fun ChromecastLoginHandler.codeChallengeSuspend(
    codeChallenge: ChromecastLoginHandler.CodeChallenge,
    codeChallengeProvider: ChromecastLoginHandler.CodeChallengeProvider) {

    codeChallengeProvider.codeChallenge = codeChallenge
}
