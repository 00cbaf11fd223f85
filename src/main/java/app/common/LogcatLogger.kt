/*
 * Adapts the Koin logger to the app's logging, routing each message by its level.
 */
package app.common

import logging.Logger as Logger2
import logging.reportNonFatal
import org.koin.core.logger.Level
import org.koin.core.logger.Logger

class LogcatLogger(level: Level) : Logger(level) {

    override fun display(level: Level, msg: String) {
        // Messages below the configured level are dropped; errors go to non-fatal reporting
        // instead of a log line.
        if (this.level <= level) {
            when (level) {
                Level.DEBUG -> Logger2.log(msg)
                Level.INFO -> Logger2.info(msg)
                Level.WARNING -> Logger2.warn(msg)
                Level.ERROR -> reportNonFatal(msg, "", null)
                Level.NONE -> Unit
            }
        }
    }
}
