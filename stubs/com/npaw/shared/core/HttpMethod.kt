// Stand-in for the NPAW plugin (com.npaw, not served by any registry here). The HTTP method of
// analytics requests; no caller names a value and the stand-in sends no request.
package com.npaw.shared.core

enum class HttpMethod
