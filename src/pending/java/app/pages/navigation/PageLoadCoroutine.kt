/*
 * A coroutine that runs x2_2.b with loader and pageId and then sets pageState.value to null.
 * create copies the three captured values into a new instance and invoke starts that copy, so
 * every launch gets its own label.
 */
package app.pages.navigation

import X.x2_2

import a0.k0_2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

@aa.e_2(c = "no.renrolor.tv.feature.pages.fragment.PageFragmentAndroidTvV2Kt\$PageScreenTv\$2\$4\$1\$1", f = "PageFragmentAndroidTvV2.kt", l = [143], m = "invokeSuspend")
class PageLoadCoroutine(
    val loader: x2_2,
    val pageId: String,
    val pageState: k0_2<String?>,
    completion: Continuation<PageLoadCoroutine>?
) : aa.j_2(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?>
{
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return PageLoadCoroutine(loader, pageId, pageState, completion as Continuation<PageLoadCoroutine>?) as Continuation<Unit>
    }

    override fun invoke(value: Any?, value1: Any?): Any? {
        return (create(value, value1 as Continuation<*>) as PageLoadCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED

        // A nonzero label other than 1 means a resume without a start, which throws.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            T9.o_2.b(result)
        } else {
            T9.o_2.b(result)
            // Set before the call, so a resume after suspension goes to the label-1 branch and not
            // back into x2_2.b.
            label = 1

            // shows the pending message and clears it once it has been displayed
            if (x2_2.b(loader, pageId, this) == coroutineSuspended) {
                return coroutineSuspended
            }
        }
        // Both the direct path and the resumed path reach this reset; an exception thrown by the
        // call skips it.
        pageState.value = null
        return Unit
    }
}
