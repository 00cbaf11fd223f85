package app.navigation.callbacks

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import content.ContentLink
import entries.EntryList
import profiles.ProfilesViewModelProvider
import androidx.compose.ui.graphics.GraphicsLayerScope
import coil.compose.AsyncImagePainter

/**
 * The kind value picks the action, and target must match the type that kind casts it to, or the
 * call throws ClassCastException.
 */
class ProfileActionLambda(val kind: Int, val target: Any?) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = arg as GraphicsLayerScope
                // The held value is scaled by 40 before being passed on.
                scope.rotationZ = ((target as State<*>).value as Number).toFloat() * 40.0f
            }
            1 -> {
                arg as AsyncImagePainter.State.Success
                val counter = target as MutableIntState
                // Increments the counter by one on each call.
                counter.intValue = counter.intValue + 1
            }
            2 -> {
                val profileId = arg as String
                val viewModel = (target as ProfilesViewModelProvider).viewModel()
                viewModel.loginRepository.loginService.editChildProfile(profileId)
            }
            3 -> {
                val entry = arg as EntryList.Entry
                val link = entry.link
                (target as (ContentLink) -> Any?).invoke(link)
            }
            4 -> {
                val text = arg as String
                // Text that does not parse as a Long stores null rather than throwing.
                val number = text.toLongOrNull()
                (target as MutableState<Long?>).value = number
            }
            else -> {
                val scope = arg as GraphicsLayerScope
                scope.translationY = ((target as androidx.compose.animation.core.Animatable<*, *>).value as Number).toFloat()
            }
        }
        return Unit
    }
}
