package series.tv

import app.ui.text.UiText

// Passes non-null text on to the block as dynamic UiText; null is ignored.
@Suppress("FunctionName")
internal fun SeriesContainerTvSuspendLambda(
    block: suspend (UiText) -> Unit,
): suspend (String?) -> Unit = { text: String? ->
    text?.let { block(UiText.DynamicString(it)) }
}
