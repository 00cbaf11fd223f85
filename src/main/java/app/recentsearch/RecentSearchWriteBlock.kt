/*
 * Chooses by kind among five one-argument callbacks, each reading its inputs from first, second
 * and third. Mode 0 is the body of RecentSearchDaoImpl.delete, which Room runs with a connection.
 * The other modes are UI handlers for a snackbar, a cast controller effect, focus properties and a
 * lifecycle effect. Each mode casts its fields to fixed types, so a caller that mixes them up gets
 * a ClassCastException.
 */
package app.recentsearch

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester.Companion.Cancel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.sqlite.SQLiteConnection
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import no.renrolor.tv.core.common.SimpleLinkDto
import app.chromecast.controller.ChromecastControllerUiModel
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusRequester
import app.chromecast.controller.ActionCallbackAdapter
import app.ui.details.SeasonSelectLambda
import app.ui.text.UiText

@OptIn(ExperimentalComposeUiApi::class)
internal class RecentSearchWriteBlock(
    private val kind: Int,
    // Fields used across modes.
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val userId = first as String
            val delegate = second as RecentSearchDaoImpl
            val link = third as SimpleLinkDto

            val _connection = p1 as SQLiteConnection
            // userId and halLink together form the table's primary key, so this removes at most
            // one row. The link is stored in converted string form, so it is converted the same
            // way before binding.
            val _stmt = _connection.prepare("DELETE FROM RecentSearchEntity where userId IS ? AND halLink IS ?")
            try {
                val _argIndex = 1
                _stmt.bindText(_argIndex, userId)
                val _tmp_1: String = delegate.converter.fromSimpleLinkDto(link)
                _stmt.bindText(2, _tmp_1)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        1 -> {
            val toastText = p1 as UiText
            val channelSelectorViewModel = second as SnackbarHostState
            val context = third as Context
            (first as CoroutineScope).launch {
                channelSelectorViewModel.showSnackbar(toastText.resolve(context))
            }
            Unit
        }
        2 -> {
            val scope = p1 as LifecycleResumePauseEffectScope
            val mediaIdChangeUpdate = first as (String) -> Unit
            val chromeCastControllerUiModel = second as ChromecastControllerUiModel
            // The current media id is reported first, and then the adapter is built and returned
            // as this mode's result.
            mediaIdChangeUpdate(chromeCastControllerUiModel.mediaId)
            val favoriteChangeUpdate = third as () -> Unit
            ActionCallbackAdapter(scope, favoriteChangeUpdate)
        }
        3 -> {
            val focusProperties = p1 as FocusProperties
            val episodeSlots = second as List<FocusRequester>
            val lastFocused = third as MutableState<Int?>
            val listState = first as LazyListState

            focusProperties.onEnter = { SeasonSelectLambda(listState, episodeSlots, lastFocused, 0).invoke(this) }
            // Returning Cancel for every direction keeps focus from leaving by a directional move.
            focusProperties.exit = { it: FocusDirection -> Cancel }
            Unit
        }
        else -> {
            val scope = p1 as DisposableEffectScope
            val onEvent = third as State<() -> Unit>
            val event = second as Lifecycle.Event

            val observer = LifecycleEventObserver { _: LifecycleOwner, it: Lifecycle.Event ->
                if (it == event) {
                    // Reading the State when the event fires calls the latest lambda, not the one
                    // current when the observer was added.
                    onEvent.value()
                }
            }
            val lifecycleOwner = first as LifecycleOwner
            lifecycleOwner.lifecycle.addObserver(observer)
            // The observer is removed when the effect is disposed, so it does not outlive the
            // composition that added it.
            scope.onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
    }
}
