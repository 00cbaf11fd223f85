/*
 * Turns a ContentItem callback into a Modifier that tracks impressions of one episode, wrapping
 * both in SelectPageAction.
 */
package app.feature.search

import androidx.compose.ui.Modifier
import app.impression.trackImpression
import search.model.EpisodeItem
import search.model.ContentItem as Trackable

class ClickableModifier(val item: EpisodeItem) : ((Trackable) -> Unit) -> Modifier {
    override fun invoke(callback: (Trackable) -> Unit): Modifier =
        Modifier.trackImpression(SelectPageAction(callback, item))
}
