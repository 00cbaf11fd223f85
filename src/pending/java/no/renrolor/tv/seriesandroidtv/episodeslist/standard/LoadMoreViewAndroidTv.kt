/*
 * Loading-indicator cell for episode lists: the view binding is created on first use, and the
 * loader animation starts each time the view is attached to a window.
 */
package no.renrolor.tv.seriesandroidtv.episodeslist.standard

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import vw.LoadMoreBinding

class LoadMoreViewAndroidTv(context : Context, attrs : AttributeSet): FrameLayout(context, attrs) {

    private val binding: LoadMoreBinding by lazy(LazyThreadSafetyMode.NONE) {
        LoadMoreBinding.bind(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.loader.start()
    }
}
