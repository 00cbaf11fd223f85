/*
 * Lays out a titled horizontal row of landscape plug cards and grows or shrinks the row's height
 * as focus changes. bindPlugs sets the title, margins and padding, then reuses or creates the
 * row's adapter. It submits the plugs and registers a focus listener on the list. That listener
 * drives animateHeight, which animates the list height toward either the expanded minimum or the
 * first card's collapsedHeight. The running animator is kept in a view tag so that a newer
 * animation cancels it.
 */
package no.renrolor.tv.pages.androidtv.sections.landscape

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import animation.crossFadeIn
import databinding.LandscapeSectionViewBinding
import focus.ChildReAddedHandler
import no.renrolor.tv.pages.androidtv.AtomicPrefetchLinearLayoutManager
import no.renrolor.tv.pages.androidtv.R
import plug.PlugItem
import provider.SectionAdapterProvider

class LandscapeSectionViewAndroidTv(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs) {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        LandscapeSectionViewBinding.bind(this)
    }

    /**
     * Records the layout the adapter was set up for. It is null until the first bind, which forces
     * the adapter to be created.
     */
    var previousGridColums: Int? = null

    fun bindPlugs(
        plugs: List<PlugItem>,
        title: String?,
        viewPool: RecyclerView.RecycledViewPool,
        blockStrategy: SectionAdapterProvider,
    ) {
        // The title doubles as the list's content description, even when it is null.
        binding.landscapeList.contentDescription = title

        binding.landscapeSectionTitle.run {
            text = title
            crossFadeIn()
            // The title is removed from layout when null, after its fade-in has been started.
            visibility = if (title != null) VISIBLE else GONE
        }

        (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
            resources.getDimensionPixelSize(R.dimen.spacing_m)

        val topPadding = resources.getDimensionPixelSize(R.dimen.spacing_xs)
        binding.landscapeList.run {
            // Only the top padding is replaced; the other sides keep their current values.
            setPadding(
                paddingLeft,
                topPadding,
                paddingRight,
                paddingBottom,
            )
        }

        val previousGridColums = previousGridColums
        // The existing adapter is reused only when one is set and the recorded value equals
        // DEFAULT_VALUE. On the first bind previousGridColums is null, so a new adapter is built
        // and the marker is recorded.
        val blocks = if (binding.landscapeList.adapter != null && previousGridColums != null && previousGridColums == DEFAULT_VALUE) {
            binding.landscapeList.adapter as LandscapeSectionAdapterAndroidTv
        } else {
            this.previousGridColums = DEFAULT_VALUE
            (blockStrategy.invoke() as LandscapeSectionAdapterAndroidTv).also {
                val layoutManager = AtomicPrefetchLinearLayoutManager(context).apply {
                    u1(RecyclerView.HORIZONTAL)
                    U = true
                }
                binding.landscapeList.run {
                    setRecycledViewPool(viewPool)
                    setOnChildReAddedListener(ChildReAddedHandler())
                    this.layoutManager = layoutManager
                    adapter = it
                    // Item animations are turned off for this list.
                    itemAnimator = null
                }
            }
        }

        blocks.submitList(plugs)
        binding.landscapeSectionTitle.run {
            setTextAppearance(R.style.TextAppearance_NRKNo_TitleSubsection)
        }

        // The focus flag from the listener becomes expand, while show is always true here.
        binding.landscapeList.setOnRecyclerFocusedListener { animateHeight(show = true, it) }
    }

    private fun animateHeight(
        show: Boolean,
        expand: Boolean,
    ) {
        // The title's enabled state follows expand even when no animation runs.
        binding.landscapeSectionTitle.isEnabled = expand
        if (!show) return

        // Without a landscape card returned for position 0 there is no height to aim at, so
        // nothing animates.
        val impressionCard =
            (binding.landscapeList.layoutManager?.y(0) as? LandscapePlugViewAndroidTv)
                ?: return

        // Expanding aims at a fixed minimum height; collapsing aims at the first card's cached
        // collapsedHeight.
        val targetHeight = if (expand) {
            resources.getDimensionPixelSize(R.dimen.panda_landscape_deck_item_icon_with_heading_expanded_min_height)
        } else {
            impressionCard.collapsedHeight
        }

        val recyclerView = binding.landscapeList
        // A height animation that is pending or still running is replaced by the new one
        val pendingAnimator = recyclerView.getTag(R.id.height_animator) as? ValueAnimator
        // Any earlier animator is cancelled here so only one drives the height at a time.
        if (pendingAnimator != null) {
            pendingAnimator.cancel()
        }
        val interpolator = AnimationUtils.loadInterpolator(recyclerView.context, R.anim.height_interpolator)
        // The animation starts from the current height, so an interrupted animation continues from
        // where it stopped. For example, collapsing from 320 toward 264 steps through the values
        // in between over 550 ms.
        val animator = ValueAnimator.ofInt(recyclerView.height, targetHeight)
        animator.interpolator = interpolator
        animator.duration = 550L
        animator.addUpdateListener {
            // Each frame writes the height into the layout params and asks for a new layout pass.
            recyclerView.layoutParams.height = it.animatedValue as Int
            recyclerView.requestLayout()
        }
        animator.startDelay = 0L
        animator.start()
        // The animator is stored after starting so the next call can find and cancel it.
        recyclerView.setTag(R.id.height_animator, animator)
    }

    /**
     * A placeholder item whose equality is decided by plugId alone.
     */
    data class LoadingPlug(override val plugId: String) : PlugItem

    private companion object Helpers {
        private const val DEFAULT_VALUE = 0
    }
}
