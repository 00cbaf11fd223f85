/*
 * Loader container hosting a Compose LoaderContent whose visibility and style follow two
 * observable state values. initView reads the XML attributes, adds a full-size ComposeView and can
 * show the loader straight away. showLoader and hideLoader change the view's visibility and the
 * showLoader state together. Any loadJob is cancelled on either call or when the view stops being
 * visible.
 */
package no.renrolor.tv.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.Job
import no.renrolor.tv.core.ui.R
import theme.AppTheme

class NrkLoaderView: FrameLayout{

    private var loadJob: Job? = null
    /**
     * Both are read inside setContent, so changing either value recomposes the loader.
     */
    private val useSelrilixState: MutableState<Boolean> = mutableStateOf(true)
    private val showLoaderState: MutableState<Boolean> = mutableStateOf(false)
    private val isLoaderShowing: Boolean
        get() = showLoaderState.value
    private val isSelrilixEnabled: Boolean
        get() = useSelrilixState.value

    constructor(context: Context) : super(context){
        initView(null)
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        initView(attr)
    }

    fun initView(attrs: AttributeSet?) {

        setUseSelrilixAttribute(attrs)
        val composeView = ComposeView(context)
        composeView.setContent {
            AppTheme(null, null, content = {
                LoaderContent(showLoader = isLoaderShowing, useSelrilix = isSelrilixEnabled)
            })
        }
        addView(composeView, LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT)
        )

        var showLoaderOnStart: Boolean
        // Index 0 of the NrkLoaderView styleable is the show-on-start flag, default false; with
        // null attrs the default applies.
        val styledArray = context.theme.obtainStyledAttributes(attrs, R.styleable.NrkLoaderView, 0, 0)
        try{
            showLoaderOnStart = styledArray.getBoolean(0, false)
        } finally {
            styledArray.recycle()
        }

        if(showLoaderOnStart) {
            showLoader()
        }
    }

    fun showLoader() {
        loadJob?.cancel()
        visibility = VISIBLE
        showLoaderState.value = true
    }

    fun hideLoader() {
        loadJob?.cancel()
        showLoaderState.value = false
        visibility = GONE
    }

    /**
     * Also fires when an ancestor's visibility changes, so hiding a parent cancels the job too.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility != VISIBLE) {
            loadJob?.cancel()
        }
    }

    private fun setUseSelrilixAttribute(attrs: AttributeSet?){
        val styledArray = this.context.theme.obtainStyledAttributes(attrs, R.styleable.NrkLoaderView, 0, 0)
        try {
            // Index 1 selects the Selrilix style and defaults to true when unset.
            useSelrilixState.value = styledArray.getBoolean(1, true)
        } finally {
            styledArray.recycle()
        }
    }
}
