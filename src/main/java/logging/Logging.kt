package logging

import no.renrolor.tv.core.common.logging.NonFatal
import timber.log.Timber

/**
 * The app's log facade: messages go to every tree planted in Timber.
 */
val logger: Timber.Forest = Timber.Forest

/**
 * Logs the message and its parameters as an error on the given tree (by default all trees planted
 * in Timber), wrapped with the throwable in a [NonFatal].
 */
fun logError(message: String, params: String = "", throwable: Throwable? = null, tree: Timber.Tree = Timber) {
    tree.e(NonFatal(message, params, throwable))
}

/**
 * Reports a non-fatal error on the given tree, the same way as [logNonFatal].
 */
fun reportNonFatal(message: String, params: String = "", throwable: Throwable? = null, tree: Timber.Tree = Timber) {
    tree.logNonFatal(NonFatal(message, params, throwable))
}

fun Timber.Tree.logNonFatal(nonFatal: NonFatal) {
    e(nonFatal)
}
