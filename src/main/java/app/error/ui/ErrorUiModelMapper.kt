package app.error.ui

import android.content.res.Resources
import app.mapping.createErrorUiModel
import app.state2.LoadState

class ErrorUiModelMapper(val resources: Resources, val errorHelper: ErrorHelper) {

    /**
     * Converts an [Throwable] to an [ErrorUiModel] that is to be shown on the screen.
     * @param error to convert.
     * @return the corresponding [ErrorUiModel].
     */
    fun toErrorUiModel(error: Throwable): ErrorUiModel {
        // Classification runs before mapping, so the chosen message depends on connectivity at
        // call time.
        return mapErrorMessage(errorHelper.toErrorMessageType(error))
    }

    fun mapErrorMessage(errorMessageType: LoadState): ErrorUiModel {
        // The retry action is always an empty lambda here, so clicking retry does nothing unless a
        // caller replaces it.
        return createErrorUiModel({}, errorMessageType, resources)
    }
}
