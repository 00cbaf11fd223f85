/*
 * Acts as one callable that does a different job depending on kind. Kind 0 writes a test tag and
 * the current progress into semantics. Kind 1 copies the requestLocal modifier-local into a Ref
 * holder. Kind 2 navigates through an EpgFragment, and any other kind through
 * AndroidTvMainActivity. captured must have the type that its kind expects, and every branch
 * returns Unit.
 */
package app.ui.compose

import app.ui.modifiers.SemanticsProperties
import app.ui.modifiers.requestLocal
import app.common.NavigationModel
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.modifier.ModifierLocalReadScope
import no.renrolor.tv.androidtv.AndroidTvMainActivity
import epg.tv.EpgFragment
import kotlin.jvm.internal.Ref
import navigation.navigateTo

class SemanticsDispatchLambda(
    val kind: Int,
    val captured: Any?,
) : (Any?) -> Any? {
    override fun invoke(o1: Any?): Any? {
        return when (kind) {
            0 -> {
                val semantics = o1 as SemanticsPropertyReceiver
                semantics.testTag = "HorizontalProgress"
                val getter = captured as () -> Number
                // The progress is read when semantics are built; a getter returning 42 stores 42f.
                val value = getter().toFloat()
                semantics[SemanticsProperties.nrkProgressKey] = value
                Unit
            }
            1 -> {
                val readScope = o1 as ModifierLocalReadScope
                val value = with(readScope) { requestLocal.current }
                val ref = captured as Ref.ObjectRef<Any?>
                // Writing into the ObjectRef lets the code holding the same Ref read the value
                // after this callback runs.
                ref.element = value
                Unit
            }
            2 -> {
                val model = o1 as NavigationModel
                (captured as EpgFragment).navigateTo(model)
                Unit
            }
            else -> {
                val model = o1 as NavigationModel
                (captured as AndroidTvMainActivity).navigateTo(model)
                Unit
            }
        }
    }
}
