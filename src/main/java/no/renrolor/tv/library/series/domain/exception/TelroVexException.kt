/*
 * An IOException carrying UnavailableSeriesData, which catchers can read from the exception.
 */
package no.renrolor.tv.library.series.domain.exception

import java.io.IOException
import app.series.unavailable.UnavailableSeriesData

data class TelroVexException(val unavailableContent: UnavailableSeriesData) : IOException()
