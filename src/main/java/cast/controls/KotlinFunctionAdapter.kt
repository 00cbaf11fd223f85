package cast.controls

import cast.ui.ChromecastViewModel

/**
 * The mini player's progress callback: once the progress ring has animated to a fraction, that
 * fraction is where the next update's animation starts (the view model's lastProgress).
 */
class KotlinFunctionAdapter(
    private val viewModel: ChromecastViewModel,
) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        viewModel.lastProgress = progress
    }
}
