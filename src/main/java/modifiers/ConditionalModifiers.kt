package modifiers

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * If [condition] is true, then apply the modifier returned by [block] to the receiver [Modifier].
 *
 * @param condition A condition to use to decide either to add the modifiers or not
 * @param block Lambda that returns the [Modifier] to apply
 *
 * @see Modifier.then
 */
fun Modifier.conditional(condition: Boolean, block: () -> Modifier): Modifier {
  // When false, the receiver is returned untouched and block is never invoked.
  return if (condition) this.then(block.invoke()) else this
}

/**
 * The composed wrapper lets content call composables. It is only built when condition holds.
 */
@SuppressLint("UnnecessaryComposedModifier")
fun Modifier.conditionalComposed(condition: Boolean, content: @Composable () -> Modifier): Modifier {
  return conditional(condition) { Modifier.composed { content() } }
}

/**
 * Block runs only for a non-null value and receives it already smart-cast to the non-null type.
 */
fun <ValueType> Modifier.ifNotNull(value: ValueType?, block: (ValueType) -> Modifier): Modifier {
  return if (value != null) this.then(block.invoke(value)) else this
}
