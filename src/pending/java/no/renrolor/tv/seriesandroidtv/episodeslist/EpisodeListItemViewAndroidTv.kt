/*
 * Renders one episode row in the Android TV episode list and recolours it as focus, checked and
 * enabled state change. bind copies an EpisodeUIModel into the child views, stores the checked,
 * warning and enabled flags, and then calls applyColors. applyColors also runs after every layout
 * change and every drawable-state refresh, so the colours keep up with focus. A focused row uses
 * the palette's dark colour throughout. Otherwise the ripple background gets a state set, and each
 * view takes a light, white, warning or disabled colour.
 */
package no.renrolor.tv.seriesandroidtv.episodeslist

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.ui.platform.q2_2
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone

import com.facebook.drawee.view.SimpleDraweeView

import imageloading.fragment

import no.renrolor.coreui.commonviews.CheckableConstraintLayout
import no.renrolor.coreui.commonviews.EpisodeWatchedProgressView
import no.renrolor.selrilix.drawable.SelrilixRippleDrawable
import no.renrolor.tv.R
import no.renrolor.tv.core.ui.theme.SelrilixThemes

import org.koin.core.component.KoinComponent

import uimodel.EpisodeLock
import uimodel.EpisodeUIModel

import views.bindView

class EpisodeListItemViewAndroidTv(
    context: Context,
    attrs: AttributeSet
) : CheckableConstraintLayout(context, attrs), KoinComponent {
    private val episodeImage: SimpleDraweeView by bindView(R.id.episode_image)

    private val episodeTitle: TextView by bindView(R.id.episode_title)

    private val availabilityText: TextView by bindView(R.id.availability_text)

    private val watchedProgressView: EpisodeWatchedProgressView by bindView(R.id.watched_progress_view)

    private val newBadge: ImageView by bindView(R.id.new_badge)

    private val lockBadge: ImageView by bindView(R.id.lock_badge)

    /**
     * This is the palette applyColors reads on every call. It starts as the default theme's base
     * palette and can be read from outside but set only inside this class.
     */
    var colors = SelrilixThemes.default.base
        private set

    /**
     * Throws if the background in use is not a SelrilixRippleDrawable.
     */
    private val selrilixBackground: SelrilixRippleDrawable
        get() = background as SelrilixRippleDrawable

    /**
     * Set in bind. When true, unfocused availability text uses the warning colour, which takes
     * precedence over the disabled and normal colours.
     */
    private var availabilityWarning = false
    private val whiteColor = ResourcesCompat.getColor(resources, R.color.nrk_white, null)

    /**
     * Set from episode.showPlayIcon in bind, not from the view's own enabled state. When false,
     * the row gets disabled colours and a not-enabled background state.
     */
    private var enabled = true

    init {
        // Reapplies colours after each layout pass, so changes that relayout the row are
        // reflected.
        addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            applyColors()
        }
    }

    fun bind(episode: EpisodeUIModel) {
        with(episodeImage) {
            q2_2.i(this, episode.imageVisibility)
            fragment(episode.image)
        }
        episodeTitle.text = episode.title
        availabilityText.text = episode.availabilityText
        q2_2.i(availabilityText, episode.availabilityTextVisibility)

        with(lockBadge) {
            val lock = episode.lock
            q2_2.i(this, lock)
            // Progress and the new badge are hidden for the default lock state
            if (lock == EpisodeLock(0)) {
                watchedProgressView.isGone = true
                newBadge.isGone = true
            } else {
                watchedProgressView.progress = episode.watchedPercentage
                watchedProgressView.episodeWatchedState = episode.watchedState
                watchedProgressView.contentDescription = episode.watchedStateDescription

                q2_2.i(newBadge, episode.new)
                newBadge.contentDescription = episode.newDescription
            }
        }

        with(episodeImage) {
            alpha = episode.imageAlpha
        }
        isChecked = episode.isChecked
        availabilityWarning = episode.availabilityWarning
        enabled = episode.showPlayIcon
        // This call comes last so that the colours use the flags set just above.
        applyColors()
    }

    // Colours follow the focused, checked and enabled state of the item
    fun applyColors() {
        // Focus takes precedence over checked and enabled. A focused row leaves the background's
        // state as it is and only recolours the text and icons.
        if (isFocused) {
            episodeTitle.setTextColor(colors.dark)
            availabilityText.setTextColor(colors.dark)
            newBadge.setColorFilter(colors.dark)
            lockBadge.setColorFilter(colors.dark)
            watchedProgressView.setColorFilter(colors.dark)
        } else {
            with(selrilixBackground) {
                // Checked is tested before enabled, so a row that is both checked and disabled
                // gets the checked state and the light progress colour.
                when {
                    isChecked -> {
                        setState(
                            intArrayOf(
                                android.R.attr.state_checked,
                            ),
                        )
                        watchedProgressView.setColorFilter(colors.light)
                    }

                    !enabled -> {
                        watchedProgressView.setColorFilter(whiteColor)
                        setState(
                            intArrayOf(
                                -android.R.attr.state_enabled,
                            ),
                        )
                    }

                    else -> {
                        watchedProgressView.setColorFilter(whiteColor)
                        // An empty state set selects the drawable's default, stateless appearance.
                        setState(intArrayOf())
                    }
                }
            }

            availabilityText.setTextColor(
                when {
                    availabilityWarning -> ContextCompat.getColor(context, R.color.nrk_warning_light)
                    !enabled -> colors.disabledOnMedium
                    else -> colors.whiteMedium30
                },
            )
            episodeTitle.setTextColor(
                when {
                    enabled -> whiteColor
                    else -> colors.disabledOnMedium
                },
            )
            newBadge.setColorFilter(colors.light)
            lockBadge.setColorFilter(whiteColor)
        }
    }

    /**
     * Focus and checked changes pass through here, so colours are reapplied right after the normal
     * drawable-state refresh.
     */
    override fun refreshDrawableState() {
        super.refreshDrawableState()
        applyColors()
    }
}
