package no.renrolor.innlogging.library.consent

/**
 * Text content for the delete user page.
 */
data class ConsentDeleteUserPage(
    val headingText: String,
    val buttonTextDelete: String,
    val buttonTextForgottenPassword: String,
    val buttonTextGoBack: String,
    val textBeforePasswordField: String,
    val textAfterPasswordField: String,
    val wrongPasswordErrorText: String,
    val forgottenPasswordReceiptText: String,
)
