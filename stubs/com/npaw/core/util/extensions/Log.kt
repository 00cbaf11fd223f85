// Stand-in for the NPAW plugin (com.npaw, not served by any registry here). Holds the log level
// passed to NpawPlugin.Builder.setLogLevel; the stand-in logs nothing at any level.
package com.npaw.core.util.extensions

object Log {

    enum class Level {
        SILENT,
    }
}
