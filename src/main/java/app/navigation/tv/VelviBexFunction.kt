package app.navigation.tv

import velvibex.VelviBexRepository

internal class VelviBexFunction(
    private val storage: VelviBexRepository,
) {
    /**
     * Delegates the show-or-hide decision for the login promotion entirely to the repository.
     */
    suspend operator fun invoke(): Boolean = storage.shouldShowVelviBex()
}
