package app.mapping

import android.content.res.Resources
import app.error.ui.ErrorUiModel
import app.state2.LoadState

/**
 * The error shown for a load state: a network error gets its own text, every other state the
 * generic one. NoError has no error to show and also gets the generic text.
 */
fun createErrorUiModel(retryAction: () -> Unit, errorMessageType: LoadState, resources: Resources): ErrorUiModel =
    when (errorMessageType) {
        is LoadState.Network -> ErrorUiModel(
            retryAction = retryAction,
            errorTitle = resources.getString(R.string.error_title_network),
            errorMessage = resources.getString(R.string.error_message_network),
            animationClip = R.raw.error_animation,
        )

        is LoadState.Generic, LoadState.NoError -> ErrorUiModel(
            retryAction = retryAction,
            errorTitle = resources.getString(R.string.error_title),
            errorMessage = resources.getString(R.string.error_message_generic),
            animationClip = R.raw.error_animation,
        )
    }
