/*
 * Groups the three page text models used by the consent screens.
 */
package no.renrolor.innlogging.library.consent

data class ConsentHtml(

    val pleaseConsentPage: ConsentPleaseConsentPage,
    val deleteUserPage: ConsentDeleteUserPage,
    val deleteUserReceiptPage: ConsentDeleteUserReceiptPage
)
