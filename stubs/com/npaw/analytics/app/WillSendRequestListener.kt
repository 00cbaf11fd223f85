// Stand-in for the NPAW plugin (com.npaw, not served by any registry here). Callback run before an
// app analytics request is queued; it may change the request's parameters.
package com.npaw.analytics.app

interface WillSendRequestListener {

    fun willSendRequest(service: String, params: MutableMap<String, String>)
}
