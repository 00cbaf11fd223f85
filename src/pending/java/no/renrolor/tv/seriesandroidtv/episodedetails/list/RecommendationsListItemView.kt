/*
 * Shows one recommendation in the episode-details list. It binds the image, title and origin text,
 * sets the click action and upward focus, and hands an impression callback to an
 * ImpressionDetector. Child views are found through BindingInitializer on first bind. The detector
 * is built then too, with a dependency taken from Koin, so the view must be bound before either is
 * touched.
 */
package no.renrolor.tv.seriesandroidtv.episodedetails.list

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import imageloading.fragment

import no.renrolor.android_analytics.impressions.view.ImpressionDetector
import no.renrolor.tv.R

import org.koin.core.component.KoinComponent

import uimodel.RecommendationUIModel

class RecommendationsListItemView(
    context: Context,
    attrs: AttributeSet
) :
    ConstraintLayout(context, attrs), KoinComponent {
    /**
     * With LazyThreadSafetyMode.NONE the first lookup takes no lock, so the binding is meant to be
     * reached only from the UI thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE, BindingInitializer(this))

    private val impressionDetector: ImpressionDetector by lazy {
        ImpressionDetector(
            this,
            getKoin().get()
        )
    }

    fun bind(
        recommendationUIModel: RecommendationUIModel,
        position: Int,
        onClick: () -> Unit,
        onImpression: () -> Unit
    ) {
        with(binding) {
            recommendationsImage.fragment(recommendationUIModel.image)
            recommendationTitle.text = recommendationUIModel.title
            recommendationDescription.text = recommendationUIModel.origin
            // Only the first row can move focus up to the episode description
            nextFocusUpId = if (position < 2) R.id.episode_description else View.NO_ID
            setOnClickListener { onClick() }
        }
        impressionDetector.bind(onImpression)
    }
}
