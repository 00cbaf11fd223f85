package app.ui.theme

import ui.selrilix.SelrilixViewColorizer
import android.view.View
import android.view.ViewGroup
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

// Styles views as they are added: view groups as a whole tree, other views on their own.
class AddedViewStyler : (View) -> Unit, KoinComponent {
    /**
     * Resolved on the first styled view, not when the styler is built.
     */
    private val styleHelperLazy: Lazy<SelrilixViewColorizer> = inject()
    private var defaultBackgroundColor: Int? = null
    private var defaultTextColor: Int? = null

    // Resolves the default colors once, then applies the colorizer to the added view.
    override fun invoke(addedView: View) {
        // Read once from the first added view's context; later views reuse these values even when
        // they come from another context.
        defaultBackgroundColor = defaultBackgroundColor
            ?: addedView.context.getColor(R.color.background)
        defaultTextColor = defaultTextColor
            ?: addedView.context.getColor(R.color.text)

        (addedView as? ViewGroup)?.let { styleHelperLazy.value.applyToTree(it) }
            ?: styleHelperLazy.value.applyToView(addedView)
    }
}
