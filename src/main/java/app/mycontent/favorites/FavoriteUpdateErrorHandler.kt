/*
 * Acts as the failure callback for a favorite update: it logs the error, rolls the view model's
 * favorite state back when a prior state was given, then sends a message event.
 */
package app.mycontent.favorites

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import app.ui.text.UiText
import kotlinx.coroutines.launch
import no.renrolor.tv.library.mycontent.FavoriteState
import no.renrolor.tv.library.mycontent.FavoriteViewModel
import no.renrolor.tv.library.mycontent.R
import timber.log.Timber

// Restores the previous favorite state and tells the user that the update failed.
internal class FavoriteUpdateErrorHandler(
    private val previousState: FavoriteState.Favorite?,
    private val viewModel: FavoriteViewModel,
    @param:StringRes private val id: Int,
) : (Throwable) -> Unit {
    override fun invoke(exception: Throwable) {
        Timber.e("Unable to update favorite: $exception")
        // With no previousState the current favoriteState is left as it is.
        if (previousState != null) {
            viewModel.favoriteState.value = previousState
        }

        viewModel.viewModelScope.launch {
            val contentTitle = viewModel.contentTitle
            // The id resource is formatted with the content title; without a title a generic
            // favorites string is used instead.
            viewModel.actionEvents.send(
                if (contentTitle != null) {
                    UiText.StringResourceWithArguments(id, listOf(contentTitle))
                } else {
                    UiText.StringResource(R.string.favorites)
                },
            )
        }
    }
}
