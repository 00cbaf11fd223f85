@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package androidtv

import kotlinx.coroutines.CoroutineScope


import android.content.Context

import com.airbnb.lottie.LottieCompositionFactory

import kotlin.jvm.functions.Function2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.jvm.internal.DebugMetadata
import com.airbnb.lottie.compose.LottieAnimatable
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

@DebugMetadata(c = "no.renrolor.tv.library.series.ui.compose.androidtv.FavoriteButtonTvKt\$FavoriteButtonTv\$1\$3\$1\$1", f = "FavoriteButtonTv.kt", l = [62], m = "invokeSuspend")
class FavoriteButtonTvEffect(
    val isFavorite: Boolean,
    val animation: LottieAnimatable,
    val context: Context,
    continuation: Continuation<in FavoriteButtonTvEffect>?,
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    /**
     * Each launch gets a new instance, so label starts at 0 and runs are kept apart.
     */
    override fun create(input: Any?, continuation: Continuation<*>?): Continuation<Unit> {
        val ctx = context
        return FavoriteButtonTvEffect(isFavorite, animation, ctx, continuation as Continuation<in FavoriteButtonTvEffect>?) as Continuation<Unit>
    }

    override fun invoke(input: Any?, second: Any?): Any? {
        return (create(input as CoroutineScope, second as Continuation<*>?) as FavoriteButtonTvEffect).invokeSuspend(Unit)
    }

    override fun invokeSuspend(input: Any?): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        // Label 0 means a fresh start and 1 means a resume after the animation suspended. Any
        // other value is rejected.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            input.throwOnFailure()
        } else {
            input.throwOnFailure()
            // The animation only plays when the series is being marked as favorite.
            if (!isFavorite) {
                val animationSpec = LottieCompositionFactory.fromRawResSync(context, 2131820546).value
                // The label is set before the call, so a resume takes the label-1 branch instead
                // of starting the animation again.
                label = 1
                if ((suspend { animation.animate(animationSpec) }).startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) == coroutineSuspended) {
                    // Returning the marker yields control, and the body ends when the animation
                    // resumes it.
                    return coroutineSuspended
                }
            }
        }
        return Unit
    }
}
