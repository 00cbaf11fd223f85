/*
 * Coroutine body that, when its captured isFavorite is false, loads an animation spec from Context
 * and passes it with the captured animation to h5.b_2.a_2.a, using itself as the continuation.
 * label tracks progress: it is 0 on first entry and 1 after suspending, and any other value
 * throws. When isFavorite is true, the body finishes at once with B_2.a.
 */
package androidtv

import Hb.F_2

import T9.B_2
import T9.o_2

import android.content.Context

import d5.r_2

import ia.p_2

@aa.e_2(c = "no.renrolor.tv.library.series.ui.compose.androidtv.FavoriteButtonTvKt\$FavoriteButtonTv\$1\$3\$1\$1", f = "FavoriteButtonTv.kt", l = [62], m = "invokeSuspend")
class FavoriteButtonTvEffect(
    val isFavorite: Boolean,
    val animation: h5.b_2,
    val context: Context,
    continuation: Y9.e_2<in FavoriteButtonTvEffect>?,
) : aa.j_2(2, continuation as Y9.e_2<Any?>?), p_2<Any?, Any?, Any?> {
    var label: Int = 0

    override fun create(input: Any?, continuation: Y9.e_2<*>?): Y9.e_2<B_2> {
        val ctx = context
        // A fresh instance with the same captured values starts at label 0, so each invoke runs
        // from the beginning.
        return FavoriteButtonTvEffect(isFavorite, animation, ctx, continuation as Y9.e_2<in FavoriteButtonTvEffect>?) as Y9.e_2<B_2>
    }

    override fun invoke(input: Any?, second: Any?): Any? {
        return (create(input as F_2, second as Y9.e_2<*>?) as FavoriteButtonTvEffect).invokeSuspend(B_2.a)
    }

    override fun invokeSuspend(input: Any?): Any? {
        val coroutineSuspended = Z9.a_2.COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            o_2.b(input)
        } else {
            o_2.b(input)
            // The animation only plays when the series is being marked as favorite.
            if (!isFavorite) {
                val animationSpec = r_2.g(context, 2131820546).a
                label = 1
                // label is set to 1 before this call, so a resume after suspension takes the first
                // branch and finishes with B_2.a.
                if (h5.b_2.a_2.a(animation, animationSpec, 0, false, 0.0f, null, 0.0f, null, this, 2046) == coroutineSuspended) {
                    return coroutineSuspended
                }
            }
        }
        return B_2.a
    }
}
