package app.mycontent.favorites

import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.library.mycontent.FavoriteState
import no.renrolor.tv.library.mycontent.FavoriteViewModel

// Marks the favorite state of the link as unavailable when it could not be loaded.
internal fun FavoriteViewModel.favoriteStateErrorHandler(link: SimpleLinkDto): (Throwable) -> Unit = {
    favoriteState.value = FavoriteState.Error(link)
}
