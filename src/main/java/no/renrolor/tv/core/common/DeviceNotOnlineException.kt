/*
 * IOException that names the failed request in its message and keeps the underlying cause.
 */
package no.renrolor.tv.core.common

import java.io.IOException
import okhttp3.Request

class DeviceNotOnlineException(request: Request, cause: Exception) : IOException("Device has lost connection. Not able to complete: $request", cause)
