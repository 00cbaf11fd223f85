/*
 * Provides small helpers for the program page: a login-result handler on the view model, and
 * factories that capture one value (a counter, a description, a focus requester, an animatable)
 * and return a receiver lambda. Each lambda writes that value into its Compose scope whenever
 * Compose runs it.
 */
package app.program

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import coil.compose.AsyncImagePainter
import no.renrolor.innlogging.androidservice.activityresult.LoginInteractionResult
import no.renrolor.innlogging.androidservice.activityresult.LoginInteractionResultCode

/** Notifies the view model of a successful login before finishing the login interaction. */
internal fun ProgramPageViewModelPortable.onLoginResult(result: LoginInteractionResult) {
    // Only an OK result refreshes the favorite state; any other result code goes straight to
    // hiding the loading indicator.
    if (result.resultCode == LoginInteractionResultCode.RESULT_OK) {
        refreshFavoriteStateAfterLogin()
    }
    hideLoading()
}

/** Counts failed image loads. */
internal fun countImageErrors(counter: MutableIntState): (AsyncImagePainter.State.Error) -> Unit = {
    counter.intValue = counter.intValue + 1
}

/**
 * The description is captured once and applied every time the semantics block runs.
 */
internal fun describedAs(description: String): SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = description
}

/**
 * Forward focus moves from this element go to the given requester.
 */
internal fun focusNextTo(requester: FocusRequester): FocusProperties.() -> Unit = {
    next = requester
}

/** Applies the current animated value to the layer. */
internal fun fadeWith(animatable: Animatable<Float, *>): GraphicsLayerScope.() -> Unit = {
    alpha = animatable.value
}
