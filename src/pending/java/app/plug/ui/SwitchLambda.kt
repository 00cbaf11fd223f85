/*
 * Runs one of three bodies, chosen by kind. With 0, it applies selrilixFocus to a
 * SelrilixIdentifier at 1.0f. With 1, it wraps the saved state handle from CreationExtras in a
 * PagerViewModel.ViewModelHolder. With any other value, it adds five JSON elements to a
 * ClassSerialDescriptorBuilder and returns Unit.
 */
package app.plug.ui

import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.common.JsonLiteralLambda
import app.common.JsonObjectLambda
import app.feeds.JsonArrayLambda
import app.pager.PagerViewModel
import app.serialization.JsonPrimitiveLambda
import app.ui.modifiers.selrilixFocus
import epg.SelrilixIdentifier
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

// Several single-argument lambdas merged into one class; kind selects which body runs.
class SwitchLambda(@JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * Each branch casts obj without checking it first, so an argument of the wrong type for kind
     * throws ClassCastException.
     */
    override fun invoke(obj: Any?): Any? =
        when (kind) {
            0 -> selrilixFocus(obj as SelrilixIdentifier, 1.0f)
            1 -> PagerViewModel.ViewModelHolder((obj as CreationExtras).createSavedStateHandle())
            else -> {
                // The order of the element calls sets each element's index in the descriptor, from
                // JsonPrimitive at 0 to JsonArray at 4.
                val builder = obj as ClassSerialDescriptorBuilder
                builder.element("JsonPrimitive", fc.n_2(JsonPrimitiveLambda(2)))
                builder.element("JsonNull", fc.n_2(fc.l_2(0)))
                builder.element("JsonLiteral", fc.n_2(JsonLiteralLambda(3)))
                builder.element("JsonObject", fc.n_2(JsonObjectLambda(5)))
                builder.element("JsonArray", fc.n_2(JsonArrayLambda(2)))
                // The builder is filled in place, so this branch returns Unit to satisfy the Any?
                // result.
                Unit
            }
        }
}
