// Stand-in for com.google.firebase.perf (Firebase Performance Monitoring, not served here):
// execute runs the OkHttp call unchanged and records nothing.
package com.google.firebase.perf.network

import java.io.IOException
import okhttp3.Call
import okhttp3.Response

object FirebasePerfOkHttpClient {
    @JvmStatic
    @Throws(IOException::class)
    fun execute(call: Call): Response = call.execute()
}
