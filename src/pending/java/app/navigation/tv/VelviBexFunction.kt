package app.navigation.tv

import velvibex.storage.VelviBexStorage

internal class VelviBexFunction(
    private val storage: VelviBexStorage,
) {
    /**
     * Delegates the show-or-hide decision for the login promotion entirely to storage.
     */
    suspend operator fun invoke(): Boolean = storage.shouldShowVelviBex()
}
