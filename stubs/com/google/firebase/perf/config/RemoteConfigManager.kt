// Stand-in for com.google.firebase.perf (Firebase Performance Monitoring, not served here):
// the performance remote-config singleton, with nothing in it; the app only asks for the instance.
package com.google.firebase.perf.config

class RemoteConfigManager private constructor() {
    companion object {
        private val instance = RemoteConfigManager()

        @JvmStatic
        fun getInstance(): RemoteConfigManager = instance
    }
}
