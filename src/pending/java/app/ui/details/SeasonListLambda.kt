package app.ui.details

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.Dp
import app.contributor.ContributorUiModel
import app.layout.DurationHolder
import kotlin.jvm.internal.Ref
import kotlin.time.Duration

/**
 * Holds one of two lambdas, chosen by [kind].
 *
 * 0: fills the contributors list; [first] is the items, [second] the focus requesters,
 * [third] the focused index and [fourth] the shared item width.
 *
 * Otherwise: checks whether the given duration has reached the duration of [first]; returns
 * whether it has and [second] also holds, and invokes [fourth] the first time it is reached,
 * using [third] as the flag.
 */
class SeasonListLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Casts are unchecked: the fields must hold the types the chosen kind expects, or a
     * ClassCastException is thrown.
     */
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                val lazyListScope = obj as LazyListScope
                val items = first as List<ContributorUiModel>
                val size = items.size
                val contentType = ItemAccessLambda(items)
                val focusedIndex = third as MutableIntState
                val itemWidth = fourth as MutableState<Dp>
                val focusRequesters = second as List<FocusRequester>
                val itemContent = SeasonItemContent(items, focusRequesters, focusedIndex, itemWidth)
                // Passing null as the key makes items keyed by position; ItemAccessLambda supplies
                // a null content type.
                lazyListScope.items(size, null, contentType) { index ->
                    itemContent(this, index)
                }
                return Unit
            }
            else -> {
                // Reached when the elapsed duration is at least the target, for example 5 s
                // against a 5 s target.
                val reached = (obj as Duration) >= (first as DurationHolder).duration
                var result = false
                // The second predicate is only evaluated once the duration has been reached.
                if (reached && (second as () -> Boolean)()) {
                    result = true
                }
                // The shared flag makes the callback fire at most once, even when invoke runs
                // repeatedly after the point is reached.
                if (reached) {
                    val fired = third as Ref.BooleanRef
                    if (!fired.element) {
                        fired.element = true
                        (fourth as () -> Unit)()
                    }
                }
                return result
            }
        }
    }
}
