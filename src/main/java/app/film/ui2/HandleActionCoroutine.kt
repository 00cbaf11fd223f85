/*
 * Sends the given text as a DynamicString through the view model's _selectSection.
 */
package app.film.ui2

import kotlinx.coroutines.CoroutineScope

class HandleActionCoroutine(
    private val viewModel: FilmViewModel,
    private val target: String
) {
    suspend fun run(scope: CoroutineScope) {
        viewModel._selectSection.send(app.ui.text.UiText.DynamicString(target))
    }
}
