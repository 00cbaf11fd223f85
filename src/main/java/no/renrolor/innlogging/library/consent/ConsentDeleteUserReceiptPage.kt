package no.renrolor.innlogging.library.consent

/**
 * Text content for the delete user receipt page.
 */
data class ConsentDeleteUserReceiptPage(
    val headingText: String,
    val receiptText: String,
    val buttonAcknowledgeText: String,
)
