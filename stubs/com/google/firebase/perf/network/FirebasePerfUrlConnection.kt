// Stand-in for com.google.firebase.perf (Firebase Performance Monitoring, not served here):
// instrument hands back the very connection it is given and records nothing.
package com.google.firebase.perf.network

object FirebasePerfUrlConnection {
    @JvmStatic
    fun instrument(connection: Any): Any = connection
}
