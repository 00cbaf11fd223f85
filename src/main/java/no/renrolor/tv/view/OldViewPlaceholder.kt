/*
 * Supplies a lazy initializer that always throws IllegalStateException, so old-view state can't be
 * read.
 */
package no.renrolor.tv.view

object OldViewPlaceholder : () -> Nothing {
    override fun invoke() = throw IllegalStateException("You're not allowed to use anything from the old view if you're using compose navigation!")
}
