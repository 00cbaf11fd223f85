/*
 * Builds a RecommendationsListItemViewBinding from a view by finding each required child by ID in
 * a fixed order. The class is a function object, so RecommendationsListItemView hands it straight
 * to lazy, and the lookups run once, on first use of the binding. Each lookup must succeed before
 * the next one runs. The first missing view ends the chain and is reported by its resource name.
 */
package no.renrolor.tv.seriesandroidtv.episodedetails.list

import android.view.View
import android.widget.Space
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.facebook.drawee.view.SimpleDraweeView

import databinding.RecommendationsListItemViewBinding

import no.renrolor.tv.R

class BindingInitializer(val view: View) : () -> RecommendationsListItemViewBinding {
    override fun invoke(): RecommendationsListItemViewBinding {
        // viewId always holds the ID currently being looked up. After a failed lookup it therefore
        // names the missing view, which the throw at the end reports.
        var viewId = R.id.bottom_negative_margin
        val BottomNegativeMargin =
            ViewBindings.findChildViewById<Space>(view, R.id.bottom_negative_margin)
        if (BottomNegativeMargin != null) {
            viewId = R.id.left_negative_margin
            val LeftNegativeMargin =
                ViewBindings.findChildViewById<Space>(view, R.id.left_negative_margin)
            if (LeftNegativeMargin != null) {
                viewId = R.id.recommendation_description
                val recommendationDescription =
                    ViewBindings.findChildViewById<TextView>(view, R.id.recommendation_description)
                if (recommendationDescription != null) {
                    viewId = R.id.recommendation_title
                    val recommendationTitle =
                        ViewBindings.findChildViewById<TextView>(view, R.id.recommendation_title)
                    if (recommendationTitle != null) {
                        viewId = R.id.recommendations_image
                        val recommendationsImage =
                            ViewBindings.findChildViewById<SimpleDraweeView>(view, R.id.recommendations_image)
                        if (recommendationsImage != null) {
                            viewId = R.id.right_negative_margin
                            val RightNegativeMargin =
                                ViewBindings.findChildViewById<Space>(view, R.id.right_negative_margin)
                            if (RightNegativeMargin != null) {
                                viewId = R.id.top_negative_margin
                                val TopNegativeMargin =
                                    ViewBindings.findChildViewById<Space>(view, R.id.top_negative_margin)
                                if (TopNegativeMargin != null) {
                                    // The root view must be the list item view itself
                                    view as RecommendationsListItemView
                                    // Only the two text views and the image go into the binding.
                                    // The four Space children only have to exist.
                                    return RecommendationsListItemViewBinding(
                                        recommendationDescription,
                                        recommendationTitle,
                                        recommendationsImage
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. For example, if recommendation_title
        // is missing, viewId is still R.id.recommendation_title, and its full resource name goes
        // into the NullPointerException message.
        val name = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: ".plus(name))
    }
}
