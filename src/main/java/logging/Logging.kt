package logging

import no.renrolor.tv.core.common.logging.NonFatal
import timber.log.Timber

/**
 * The app's log facade: messages go to every tree planted in Timber.
 */
val logger: Timber.Forest = Timber.Forest

/**
 * Reports the message and its parameters as an error on the given tree (by default all trees
 * planted in Timber), wrapped with the throwable in a [NonFatal].
 */
fun reportNonFatal(message: String, params: String = "", throwable: Throwable? = null, tree: Timber.Tree = Timber) {
    tree.logNonFatal(NonFatal(message, params, throwable))
}

fun Timber.Tree.logNonFatal(nonFatal: NonFatal) {
    e(nonFatal)
}
