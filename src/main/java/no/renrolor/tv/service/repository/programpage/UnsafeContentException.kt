package no.renrolor.tv.service.repository.programpage

import java.io.IOException

/**
 * Used to indicate that the content is known to be "unsafe".
 *
 * If the caller wants to display a user-friendly error message, then the [toastMessage] can be used,
 * if not, the class can simply be checked for, and some other piece of text/image, etc. may be displayed instead.
 */
data class UnsafeContentException(internal val toastMessage: String?) : IOException()
