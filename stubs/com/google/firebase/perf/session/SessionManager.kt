// Stand-in for com.google.firebase.perf (Firebase Performance Monitoring, not served here):
// the session manager singleton, with nothing in it; the app only asks for the instance.
package com.google.firebase.perf.session

class SessionManager private constructor() {
    companion object {
        private val instance = SessionManager()

        @JvmStatic
        fun getInstance(): SessionManager = instance
    }
}
