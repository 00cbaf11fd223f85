/*
 * Holds one invoke body per callbackIndex, and each body casts argumentValue and callbackTarget to
 * the types that branch expects, so a mismatched pairing fails with ClassCastException when the
 * callback is invoked. Branches 4, 5, 6, 9 and 10 return a value of their own: a display string, a
 * DisposableEffectResult, Unit or a PreviewProgram. The other branches perform a side effect and
 * return Unit. Any index outside 0 to 11 falls to the else branch, which copies an IntSize height
 * into a MutableIntState.
 */
package avatarpicker

import android.database.Cursor
import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import androidx.fragment.app.Fragment
import app.navigation.legacy.PlayerNavigationModelLegacy
import app.teltero.TelteRoViewModel
import app.ui.text.UiText
import com.google.firebase.crashlytics.KeyValueBuilder
import game.render.ScreenBitmapSprite
import app.player.viewmodel.PlayerViewModel
import no.renrolor.tv.core.common.logging.NonFatal
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel
import kotlin.time.Duration
import toast.SelrilixToast

// Several unrelated callbacks sharing one class; callbackIndex selects the body.
class ActionCallbackBlock(
    private val callbackIndex: Int,
    private val callbackTarget: Any
) : (Any?) -> Any? {

    /**
     * Callers must pair each index with the argument and target types its branch casts to, because
     * nothing checks the pairing before the casts run.
     */
    override fun invoke(argumentValue: Any?): Any? {
        when (callbackIndex) {
            0 -> {
                val it = argumentValue as Throwable
                val vm = callbackTarget as AvatarPickerViewModel
                // The Throwable is not inspected; any failure replaces the current picker state
                // with the error page.
                vm._pickerState.value = AvatarPickerState.ErrorPage
            }

            1 -> {
                val it = argumentValue as Throwable
                val vm = callbackTarget as TelteRoViewModel
                // trySend does not suspend, so if the channel cannot take the element the
                // region-selection failure message is not delivered.
                vm._regionEvents.trySend(
                    UiText.StringResource(resId = R.string.teltero_selection_failed)
                )
            }

            2 -> {
                val messageRes = argumentValue as Int
                val host = callbackTarget as Fragment
                // requireActivity throws if the fragment is not attached to an activity, so this
                // branch must only run while the host is attached.
                val context = host.requireActivity()
                val message = context.getString(messageRes)
                val instance = SelrilixToast.Factory.create(context, message)
                instance.show()
            }

            3 -> {
                val builder = argumentValue as KeyValueBuilder
                val exception = callbackTarget as Throwable
                // Only NonFatal throwables add a Crashlytics key; any other exception leaves the
                // builder unchanged.
                if (exception is NonFatal) {
                    val key = exception.key
                    val value = exception.params
                    builder.key(key, value)
                }
            }

            4 -> {
                val element = argumentValue
                val collection = callbackTarget as Collection<*>
                // The identity check stops a collection that contains itself from recursing
                // forever while its elements are rendered. For example, a list holding itself
                // prints "(this Collection)" for that element. A null element renders as "null".
                return if (element === collection) "(this Collection)" else element.toString()
            }

            5 -> {
                val state = callbackTarget as MutableState<Any?>
                // Leaving the composition clears the remembered value.
                return object : DisposableEffectResult {
                    override fun dispose() {
                        state.value = null
                    }
                }
            }

            6 -> {
                val showDialog = callbackTarget as MutableState<Boolean>
                // Leaving the composition closes the dialog.
                return object : DisposableEffectResult {
                    override fun dispose() {
                        showDialog.value = false
                    }
                }
            }

            7 -> {
                val legacyModel = argumentValue as PlayerNavigationModelLegacy
                val model = legacyModel.createNavigationModel()
                // The legacy model is converted before the callback runs, so the launch callback
                // only ever receives a PlayerNavigationModel.
                val launch = callbackTarget as (PlayerNavigationModel) -> Unit
                launch(model)
            }

            8 -> {
                val scaleFactor = argumentValue as Float
                val sprite = callbackTarget as ScreenBitmapSprite
                sprite.setUniformScale(scale = scaleFactor)
            }

            9 -> {
                val duration = argumentValue as Duration
                val vm = callbackTarget as PlayerViewModel
                // The signal is emitted on seekChannel before the player is asked to seek.
                vm.seekChannel.tryEmit(Unit)
                // The duration is truncated to whole milliseconds, so 1.5 seconds becomes 1500 and
                // 2.9 milliseconds becomes 2.
                val millis = duration.inWholeMilliseconds
                vm.playerInteractor.seekTo(millis)
                return Unit
            }

            10 -> {
                val cursor = argumentValue as Cursor
                // The program is built from the row the cursor currently points at, so the caller
                // must position the cursor first.
                return androidx.tvprovider.media.tv.PreviewProgram.fromCursor(cursor)
            }

            11 -> {
                val webView = argumentValue as WebView
                val url = callbackTarget as String
                webView.loadUrl(url)
            }

            else -> {
                // Only the height is kept. For example, IntSize(1920, 1080) stores 1080 and
                // discards the width.
                val value = (argumentValue as IntSize).height
                val counter = callbackTarget as MutableIntState
                counter.intValue = value
            }
        }
        return Unit
    }
}
