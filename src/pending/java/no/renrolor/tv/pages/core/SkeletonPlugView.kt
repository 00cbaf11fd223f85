/*
 * Skeleton list item whose width is set by the caller. It binds lazily to its own inflated
 * children and gives the content view a 16:9 ratio.
 */
package no.renrolor.tv.pages.core

import databinding.SkeletonPlugBinding
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

internal class SkeletonPlugView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SkeletonPlugBinding.bind(this)
    }

    /**
     * layoutParams must already be set, so the view must already have a parent. The content view's
     * params must be ConstraintLayout.LayoutParams or the cast throws.
     */
    private fun setSkeletonPlugParams(sectionWidth: Int) {
        layoutParams.width = sectionWidth

        (binding.content.layoutParams as LayoutParams).apply {
            binding.badge.visibility = View.VISIBLE
            dimensionRatio = "16:9"
        }
    }

    fun setSectionWidth(sectionWidth: Int) {
        setSkeletonPlugParams(sectionWidth)
    }
}
