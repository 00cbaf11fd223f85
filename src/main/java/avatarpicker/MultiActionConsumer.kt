/*
 * Runs one of four unrelated handlers on a single input, chosen by an integer action code. The two
 * constructor values are cast to whatever types that code expects. Code 0 launches an avatar
 * update in the view model's scope, and 1 adds region list items to a LazyListScope. Code 2
 * handles a search item click and forwards any navigation model it yields. Every other code
 * appends a key:value map entry to a StringBuilder. Wrong types for first, second or input fail
 * with ClassCastException at the casts.
 */
package avatarpicker

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.teltero.TelteRoUiState
import app.teltero.regionListItems
import no.renrolor.tv.core.common.navigation.model.AvatarScreenData
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.profiles.Avatar
import app.search.SearchViewModelPortable
import search.model.ContentItem

class MultiActionConsumer(
    private val action: Int,
    private val first: Any,
    private val second: Any,
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {

        when (action) {
            0 -> {
                val avatarPickerViewModel = first
                avatarPickerViewModel as AvatarPickerViewModel

                val avatar = input
                val avatarScreenData = second

                avatarScreenData as AvatarScreenData

                avatar as Avatar


                // The profile id is read before launch, so the coroutine uses the value held at
                // call time; the job ends if the view model's scope is cancelled.
                val profileId = avatarScreenData.profileId

                avatarPickerViewModel.viewModelScope.launch {
                    avatarPickerViewModel.updateAvatarAndroidTv(
                        profileId = profileId,
                        selectedAvatar = avatar,
                    )


                }



            }

            1 -> {
                val success = first
                success as TelteRoUiState.TelteRoListState.Success
                val onRegionSelect = second as (Any?) -> Unit

                input as LazyListScope

                val lazyListScope = input


                val regions = success.regions

                lazyListScope.regionListItems(regions, onRegionSelect)


            }
            2 -> {
                val searchViewModelPortable = first
                searchViewModelPortable as SearchViewModelPortable

                // handleItemClick runs only for its effect; let discards its result, and the model
                // is built from the clicked item's own navigationModel.
                val searchNavigationModel = searchViewModelPortable.handleItemClick(input as ContentItem).let { input.navigationModel.createNavigationModel() }

                // A null model skips the callback and yields Unit.
                searchNavigationModel?.let(second as (NavigationModelPortable) -> Unit) ?: Unit

            }




            else -> {
                val stringBuilder = first
                stringBuilder as StringBuilder
                val iterator = second

                iterator as Iterator<*>


                val entry = input as Map.Entry<*, *>
                // Entries with null values append nothing. The separator depends on the shared
                // iterator, so the caller must advance it in step with the entries. For example,
                // for a=1 and b=2, the calls append "a:1;" and then "b:2".
                if (entry.value != null) {


                    stringBuilder.append("${entry.key}:${entry.value}")
                    if (iterator.hasNext()) {
                        stringBuilder.append(";")

                    }


                }


            }


        }


    }

}
