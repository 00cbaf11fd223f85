package app.episode2

import app.feature.imagecaption.FocusRequestLambda
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

class FocusPropertiesPairMapper(
    private val focusRequesterImage: FocusRequester,
    private val focusRequesterContent: FocusRequester
) : (FocusProperties) -> Unit {

    /**
     * Links the description back to the image and adds a request lambda on the image requester.
     */
    override fun invoke(scope: FocusProperties) {
        scope.b(focusRequesterImage)
        scope.e(focusRequesterContent)
        scope.onEnter = FocusRequestLambda(focusRequesterImage, 1)
    }

}
