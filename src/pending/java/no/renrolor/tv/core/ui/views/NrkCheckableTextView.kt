/*
 * Checkable row view with a label and a check mark, coloured according to focus using
 * SelrilixProvider colours. The constructor inflates the layout, reads the label and the initial
 * checked flag from XML, and makes the view focusable and clickable. Checked state lives in
 * CheckableConstraintLayout. setChecked also toggles the check mark's visibility, and each
 * drawable state refresh recolours the text and the mark.
 */
package no.renrolor.tv.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import colors.toColorInt
import databinding.CheckableTextBinding
import selrilix.SelrilixProvider
import imageutils.applyStyle
import no.renrolor.tv.core.ui.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import styles.ImageStyle

/**
 * A custom view that represents both the text and checked state of the generic item.
 */
class NrkCheckableTextView : CheckableConstraintLayout, KoinComponent {

    /**
     * Lazy so the lookups run only after the constructor inflates the layout; the first missing
     * child ID is reported in the thrown exception.
     */
    private val binding: CheckableTextBinding by lazy(LazyThreadSafetyMode.NONE) {
        var missingId = R.id.check_mark
        val checkMark = ViewBindings.findChildViewById<ImageView>(this, missingId)
        if (checkMark != null) {
            missingId = R.id.text_view
            val text = ViewBindings.findChildViewById<TextView>(this, missingId)
            if (text != null) {
                return@lazy CheckableTextBinding(
                        checkMark = checkMark,
                        text = text
                )
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    private val selrilixProvider: SelrilixProvider by inject()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_checkable_text, this, true)

        // Parse XML attributes
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.View, 0, 0)

        // Index 0 of the styled array is read as the label and index 1 as the initial checked
        // flag, which defaults to false; recycle runs even if a read throws.
        try {
            binding.text.text = attributes.getString(0)
            setChecked(attributes.getBoolean(1, false))
        } finally {
            attributes.recycle()
        }

        isFocusable = true
        isClickable = true

        binding.checkMark.applyStyle(ImageStyle.CHECK_MARK)
    }

    /**
     * Helper function to change the text of this view.
     *
     * @param text The text.
     */
    fun setText(text: String) {
        binding.text.text = text
    }

    /**
     * Helper function to change the alpha of the check mark.
     *
     * @param alpha the alpha.
     */
    fun setTextAlpha(alpha: Float) {
        // Applies the alpha to the check mark image only; the text keeps its own alpha.
        binding.checkMark.alpha = alpha
    }

    /**
     * Focused: the text and the mark both use focusedColor. Unfocused: the text uses the
     * grey_night_two resource and the mark uses defaultColor. Provider colours are read fresh on
     * each refresh.
     */
    override fun refreshDrawableState() {
        super.refreshDrawableState()

        if (isFocused) {
            binding.text.setTextColor(selrilixProvider.colors().value.focusedColor.toColorInt())
            binding.checkMark.setColorFilter(selrilixProvider.colors().value.focusedColor.toColorInt())
        } else {
            binding.text.setTextColor(ContextCompat.getColor(context, R.color.grey_night_two))
            binding.checkMark.setColorFilter(selrilixProvider.colors().value.defaultColor.toColorInt())
        }
    }

    public override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        // Also reached from the constructor, so the XML default of unchecked leaves the mark GONE.
        binding.checkMark.visibility = if (checked) VISIBLE else GONE
    }
}
