/*
 * Shows the SSO login and the consent page at most once per signed-in session. Both flags are
 * reset when the session signs out or turns pending.
 */
package app.mainscreen

import app.profile.data.SessionState

suspend fun loginPromptCoroutine(shouldPrompt: Boolean) {
                val session = loginRepository.getSession()
                when (session) {
                    SessionState.SignedOut, SessionState.Pending -> {
                        // Clearing both flags lets the next login show both screens again.
                        ssoShown = false
                        consentShown = false
                    }
                    is SessionState.LoggedIn -> {
                        if (session.isSSO && !ssoShown) {
                            loginRepository.loginService.showSsoLogin()
                            ssoShown = true
                        }

                        // Consent is checked independently of SSO, so a single pass can show both
                        // screens.
                        if (session.activeProfile.sessionFlow != null && !consentShown) {
                            loginRepository.loginService.showConsentPage()
                            consentShown = true
                        }
                    }
                }
            }
