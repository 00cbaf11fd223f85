package logging

import timber.log.Timber

/**
 * The app's logger: every call goes to the trees planted in Timber. Plain messages are logged at
 * debug level; [report] logs a throwable (usually a [no.renrolor.tv.core.common.logging.NonFatal])
 * as an error, which the crash reporting tree records.
 */
class Logger private constructor() {
    companion object {
        /** Tags the next log call only, as [Timber.tag] does. */
        fun tag(tag: String) {
            Timber.tag(tag)
        }

        fun log(message: String) = Timber.d(message)

        fun log(throwable: Throwable, message: String) = Timber.d(throwable, message)

        fun info(message: String) = Timber.i(message)

        fun warn(message: String) = Timber.w(message)

        fun error(message: String) = Timber.e(message)

        fun error(throwable: Throwable?, message: String) = Timber.e(throwable, message)

        fun report(throwable: Throwable) = Timber.e(throwable)
    }
}
