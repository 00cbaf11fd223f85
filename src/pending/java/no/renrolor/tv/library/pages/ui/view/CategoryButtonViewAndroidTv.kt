/*
 * Android TV button for a category row item. bindItem shows an optional accessibility icon and the
 * label, clips the view to a shape from the theme age, and picks the background and click action.
 * A null item renders an inert placeholder. The focus listener recolours the label and icon, using
 * the current highlight from ToastStateFlows when focused and a neutral colour otherwise.
 */
package no.renrolor.tv.library.pages.ui.view

import accessibility.AccessibilityHint

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.compose.ui.graphics.toArgb
import androidx.core.view.isGone
import androidx.core.view.isVisible

import background.applyBackground

import category.CategoryButtonModel

import databinding.CategoryButtonBinding

import ui.icons.NrkIcons

import image.applyPlaceholder

import kotlin.LazyThreadSafetyMode.NONE

import app.navigation.DeferredActionLambda

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import tasks.clipToShape

import app.theme.ThemeAgeProvider
import theme.compoundShapeOrEmpty
import theme.resolveAdultShape
import theme.shapesForWidth

import toast.BackgroundType
import toast.ToastStateFlows

class CategoryButtonViewAndroidTv(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs),
    FrontPageItemDecoration.BottomDecorated,
    KoinComponent {
    /**
     * The binding is created on first access without locking.
     */
    private val binding: CategoryButtonBinding by lazy(NONE) { CategoryButtonBinding.bind(this) }
    private val selrilixProvider: ToastStateFlows by inject()
    private val themeAgeProvider: ThemeAgeProvider by inject()

    /**
     * Returning 0 makes FrontPageItemDecoration leave no bottom gap under this view.
     */
    override val bottomDecoration: Int
        get() = NO_BOTTOM_DECORATION

    fun bindItem(
        item: CategoryButtonModel.Data?,
        action: DeferredActionLambda,
    ) {
        val icon = binding.icon
        // Both a null item and a null hint give no icon.
        val iconType =
            when (item?.accessibilityHint) {
                null -> null
                AccessibilityHint.Synstolk -> NrkIcons.Synstolk
                AccessibilityHint.Tegnspraak -> NrkIcons.Tegnspraak
            }
        if (iconType != null) {
            applyPlaceholder(icon, iconType)
            icon.isVisible = true
        } else {
            // isGone removes the icon from layout, so the label takes its place.
            icon.isGone = true
        }

        binding.label.text = item?.label
        // The shape is resolved again on every bind from the current theme age.
        val shape = themeAgeProvider.age.shapesForWidth().resolveAdultShape { shape, shapeRule ->
            compoundShapeOrEmpty(shape, shapeRule)
        }
        binding.root.clipToShape(shape)
        // Without data, the view falls back to the TV button drawable and clears the click
        // listener, so pressing it does nothing.
        if (item != null) {
            binding.root.applyBackground(BackgroundType.SINGLE_COLOR_BACKGROUND_MEDIUM_DARK_40)
            setOnClickListener { action.invoke() }
        } else {
            binding.root.applyBackground(BackgroundType.TV_BUTTON_DRAWABLE)
            setOnClickListener(null)
        }
        // The colour is read when focus changes, so it follows the latest highlight value.
        setOnFocusChangeListener { _, hasFocus -> applyFocusColors(this, hasFocus) }
    }

    companion object {
        private const val NO_BOTTOM_DECORATION = 0

        /**
         * Sets one colour on both the label text and the icon tint. The icon is skipped if it has
         * no drawable.
         */
        fun applyFocusColors(
            view: CategoryButtonViewAndroidTv,
            hasFocus: Boolean,
        ) {
            val color =
                if (hasFocus) {
                    view.selrilixProvider.stateFlow.value.highlight.toArgb()
                } else {
                    view.binding.label.context
                        .getColor(R.color.tv_neutrals_soft)
                }
            view.binding.label.setTextColor(color)
            view.binding.icon.drawable?.setTint(color)
        }
    }
}
