/*
 * Recolors an episode row on Android TV to match its focus and checked state. Each drawable-state
 * refresh reruns applyStateColors, so text, badge and progress tints follow focus and checked
 * changes without separate calls. Focused rows use the dark palette shade throughout. Unfocused
 * rows also push a matching state set into the ripple background. Layout changes invalidate that
 * background so it redraws after size changes.
 */
package no.renrolor.tv.seriesandroidtv.programpage.episodeslist

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import no.renrolor.coreui.commonviews.CheckableConstraintLayout
import no.renrolor.coreui.commonviews.EpisodeWatchedProgressView
import no.renrolor.selrilix.drawable.SelrilixRippleDrawable
import no.renrolor.tv.R
import no.renrolor.tv.core.ui.theme.ColorThemes
import no.renrolor.tv.core.ui.theme.SelrilixColors
import org.koin.core.component.KoinComponent
import views.bindView

class EpisodeListItemViewAndroidTv @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : CheckableConstraintLayout(context, attrs), KoinComponent {

    private val episodeTitle: TextView by bindView(R.id.episode_title)
    private val availabilityText: TextView by bindView(R.id.availability_text)
    /**
     * Assumes the view's background is a SelrilixRippleDrawable; any other background throws
     * ClassCastException on first access.
     */
    private val selrilixBackground: SelrilixRippleDrawable
        get() = background as SelrilixRippleDrawable
    private val watchedProgress: EpisodeWatchedProgressView by bindView(R.id.watched_progress_view)
    private val newBadge: ImageView by bindView(R.id.new_badge)
    private val lockBadge: ImageView by bindView(R.id.lock_badge)
    private var colors: SelrilixColors = ColorThemes.default.base
    /**
     * Resolved once from resources at construction, so the value stays fixed for the view's
     * lifetime.
     */
    private val whiteColor = ResourcesCompat.getColor(resources, R.color.nrk_white, null)
    private val isItemEnabled = true

    init {
        addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            selrilixBackground.invalidateSelf()
        }
    }

    /**
     * Reads isFocused and isChecked at call time. The focused branch never calls setState, so the
     * background keeps whatever state it last received.
     */
    fun applyStateColors() {
        if (isFocused) {
            episodeTitle.setTextColor(colors.dark)
            availabilityText.setTextColor(colors.dark)
            newBadge.setColorFilter(colors.dark)
            lockBadge.setColorFilter(colors.dark)
            watchedProgress.setColorFilter(colors.dark)

        } else {
            selrilixBackground.apply {
                when {
                    isChecked -> {
                        // Checked takes priority over the other cases: a checked, unfocused row
                        // gives the background only state_checked and tints progress with the
                        // light shade.
                        setState(intArrayOf(android.R.attr.state_checked))
                        watchedProgress.setColorFilter(colors.light)
                    }
                    !isItemEnabled -> {
                        watchedProgress.setColorFilter(whiteColor)
                        setState(intArrayOf(-android.R.attr.state_enabled))
                    }
                    else -> {
                        watchedProgress.setColorFilter(whiteColor)
                        // An empty state array clears any checked state left on the background
                        // from an earlier call.
                        setState(intArrayOf())
                    }
                }
            }
            availabilityText.setTextColor(if (isItemEnabled) colors.whiteMedium30 else colors.disabledOnMedium)
            episodeTitle.setTextColor(if (isItemEnabled) whiteColor else colors.disabledOnMedium)
            newBadge.setColorFilter(colors.light)
            lockBadge.setColorFilter(whiteColor)
        }
    }

    override fun refreshDrawableState() {
        // Super runs first so the view's drawable state is updated before the colors are reapplied
        // to match it.
        super.refreshDrawableState()
        applyStateColors()
    }
}
