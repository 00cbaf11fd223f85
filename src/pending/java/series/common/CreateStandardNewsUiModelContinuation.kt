/*
 * Holds the suspended state of createStandardNewsUIModel on SeriesViewModelBase. Its fields keep
 * the series, episode item, text, image and two ints across a suspension. invokeSuspend stores the
 * resumed result, flags the label and calls the method again with this object. The file-level
 * suppression lets the class extend the internal coroutine base class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package series.common

import app.episode.item.EpisodeListItem
import app.series2.Series
import image.Image2

// Keeps the locals of createStandardNewsUIModel while it is suspended.
internal class CreateStandardNewsUiModelContinuation(
    @JvmField internal val viewModel: SeriesViewModelBase,
    completion: kotlin.coroutines.jvm.internal.ContinuationImpl?
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    @JvmField
    internal var result: kotlin.Any? = null
    @JvmField
    internal var label: kotlin.Int = 0
    @JvmField
    internal var series: Series? = null
    @JvmField
    internal var episodeListItem: EpisodeListItem? = null
    @JvmField
    internal var text: kotlin.String? = null
    @JvmField
    internal var image: Image2? = null
    @JvmField
    internal var firstSavedInt: kotlin.Int = 0
    @JvmField
    internal var secondSavedInt: kotlin.Int = 0
    override fun invokeSuspend(result: Result<kotlin.Any?>): kotlin.Any? {
        this.result = result.value
        this.label = this.label or kotlin.Int.MIN_VALUE
        return viewModel.createStandardNewsUIModel(null, null, this)
    }
}
