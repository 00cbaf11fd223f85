/*
 * A focusable category tile with a title and a collage image. It dims the image and changes the
 * text color when it loses focus. While attached to a FragmentActivity window, it collects the
 * selrilix color flow in the activity's lifecycleScope and reapplies the focus appearance on each
 * emission; detaching cancels that job. bindCategory fills the text and image, picks the
 * background and click handler depending on whether a category is given, and installs a focus
 * listener that goes through setFocusState.
 */
package no.renrolor.tv.pages.androidtv.categories

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import animation.animateView
import backgrounds.applyBackground
import backgrounds.applyDefaultBackground
import colors.toColorInt
import databinding.CategoryCollagePlugViewBinding
import selrilix.SelrilixDrawable
import selrilix.SelrilixProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import no.renrolor.tv.pages.androidtv.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import palette.FargerikColors
import plugs.CategoryPlugsAdapter
import sections.CategoryGridSection

/**
 * Category tile whose text color and image alpha follow focus and the current selrilix colors.
 */
class CategoryCollagePlugViewAndroidTv(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), KoinComponent {
    /**
     * NONE mode skips locking, so the binding must be first read on the thread that owns the view;
     * it binds to this view's own children.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        CategoryCollagePlugViewBinding.bind(this)
    }

    /**
     * SYNCHRONIZED mode makes the Koin lookup happen at most once, even if several threads touch
     * it first.
     */
    private val selrilixProviderLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SelrilixProvider>() }

    /**
     * The view binding of this view, holding its root, image view and text view.
     */
    private val binding: CategoryCollagePlugViewBinding by bindingLazy

    /**
     * The selrilix provider for this view.
     */
    private val selrilixProvider: SelrilixProvider by selrilixProviderLazy

    /**
     * Job collecting color changes while the view is attached. Canceled when the view is detached.
     */
    private var pendingJob: Job? = null

    private val animationDurationMs = 100L
    private val unfocusedAlpha = 0.5f

    init {
        clipToOutline = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // If the context is not a FragmentActivity, the early return means no collection starts
        // and the focus appearance is not applied here.
        val activity = context as? FragmentActivity ?: return

        // Cancelling any earlier job first keeps a single collector when the view is attached
        // again.
        pendingJob?.cancel()
        pendingJob = activity.lifecycleScope.launch {
            // flowWithLifecycle stops collecting when the activity drops below STARTED and
            // restarts when it returns.
            selrilixProvider
                .colors()
                .flowWithLifecycle(activity.lifecycle)
                .collect(FocusStateCollector(this@CategoryCollagePlugViewAndroidTv))
        }

        // Apply the current focus state
        updateFocusAppearance(hasFocus = hasFocus())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        pendingJob?.cancel()
    }

    fun bindCategory(
        category: CategoryGridSection.Category?,
        onClickListener: CategoryPlugsAdapter.OnCategoryClickListener,
    ) {
        with(binding) {
            // A null category clears the title.
            textView.text = category?.title

            // Setup color
            textView.setTextColor(selrilixProvider.colors().value.text.toColorInt())

            //Setup image
            imageView.apply {
                // A null category hides the image with GONE, so it takes no layout space.
                if (category != null) {
                    setPreferredImageUrl(category.images)
                    setVisibility(View.VISIBLE)
                } else {
                    setVisibility(View.GONE)
                }
            }

            // Setup background
            if (category != null) {
                root.applyDefaultBackground()
                // The click passes the bound category; with a null category the listener is
                // cleared instead.
                setOnClickListener {
                    onClickListener.onCategoryClick(category)
                }
            } else {
                root.applyBackground(SelrilixDrawable.TV_BUTTON_DRAWABLE)
                setOnClickListener(null)
            }

            // The focus listener is set again on every bind, replacing any earlier one.
            setOnFocusChangeListener { _, hasFocus ->
                setFocusState(this@CategoryCollagePlugViewAndroidTv, hasFocus)
            }
        }
    }

    /**
     * When focused, the text takes the selrilix focusedText color and the image fades to full
     * alpha over 100 ms. When unfocused, the text takes the mobile_primary resource color, not a
     * selrilix color, and the image fades to 0.5 alpha.
     */
    private fun updateFocusAppearance(hasFocus: Boolean) {
        val duration = animationDurationMs
        if (hasFocus) {
            binding.textView.setTextColor(selrilixProvider.colors().value.focusedText.toColorInt())
            binding.imageView.animateView()
                .alpha(1f)
                .setDuration(duration)
                .start()
        } else {
            binding.textView.setTextColor(
                ContextCompat.getColor(
                    binding.textView.context,
                    R.color.mobile_primary,
                ),
            )
            binding.imageView.animateView()
                .alpha(unfocusedAlpha)
                .setDuration(duration)
                .start()
        }
    }

    companion object {
        /**
         * The image's scale animation and the color and alpha update start together for the same
         * focus state.
         */
        fun setFocusState(view: CategoryCollagePlugViewAndroidTv, hasFocus: Boolean) {
            view.binding.imageView
                .animateScale(scaleUp = hasFocus)
            view.updateFocusAppearance(hasFocus)
        }

        /**
         * The emitted colors are not used; each emission reruns updateFocusAppearance, which reads
         * colors().value itself.
         */
        private class FocusStateCollector(
            private val tv: CategoryCollagePlugViewAndroidTv,
        ) : FlowCollector<FargerikColors> {
            override suspend fun emit(value: FargerikColors) {
                tv.updateFocusAppearance(hasFocus = tv.hasFocus())
            }
        }
    }
}
