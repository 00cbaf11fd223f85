// Stand-in for the NPAW plugin (com.npaw, not served by any registry here). The plugin's logger;
// the stand-in drops every message.
package com.npaw.shared.extensions

object Log {

    fun debug(message: String) {}

    fun warn(message: String) {}

    fun error(message: String) {}
}
