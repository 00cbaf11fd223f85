package app.tv.cards

import android.content.Context
import app.player.ui2.LansaTorPlugUiModel
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCancellationBehavior
import common.shouldAnimateIcon

class ShowIterationFinishCoroutine (
    private val lansaTorModel: LansaTorPlugUiModel,
    private val lottieAnimatable: LottieAnimatable,
    private val context: Context
) {
    /**
     * Plays the Lottie fly icon only when the model's icon state says it should animate; otherwise
     * it returns without doing anything.
     */
    suspend operator fun invoke() {
        // animation icon
        if (lansaTorModel.iconState.shouldAnimateIcon()) {
            // The composition is parsed synchronously from the raw resource on every call, and
            // value is null if loading fails.
            val composition = LottieCompositionFactory.fromRawResSync(context, R.raw.fly_icon_light).value
            // OnIterationFinish lets a cancelled animation finish its current iteration instead of
            // stopping mid-frame.
            lottieAnimatable.animate(
                composition,
                cancellationBehavior = LottieCancellationBehavior.OnIterationFinish
            )
        }
    }

}
