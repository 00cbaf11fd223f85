/*
 * An IOException carrying a toast message, which may be null.
 */
package no.renrolor.tv.library.series.domain.exception

import java.io.IOException

data class UnsafeContentException(val toastMessage: String?) : IOException()
