/*
 * Holds the texts for a consent request page: a heading, three button labels, and the terms with
 * text before and after.
 */
package no.renrolor.innlogging.library.consent

data class ConsentPleaseConsentPage(
    val headingText: String,
    val buttonTextAccept: String,
    val buttonTextPostpone: String,
    val buttonTextReject: String,
    val textBeforeTerms: String,
    val terms: String,
    val textAfterTerms: String,
)
