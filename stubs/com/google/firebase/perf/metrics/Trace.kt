// Stand-in for com.google.firebase.perf (Firebase Performance Monitoring, not served here):
// a named trace whose start and stop record nothing.
package com.google.firebase.perf.metrics

class Trace private constructor(private val name: String) {

    fun start() {
    }

    fun stop() {
    }

    companion object {
        @JvmStatic
        fun create(name: String): Trace = Trace(name)
    }
}
