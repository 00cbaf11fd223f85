/*
 * Kind 0 returns the string at the given index of an ArrayList source; any other kind returns the
 * active or inactive color of the given colors, chosen by the Boolean held in a State source.
 */
package profile.tv

import app.theme.SelrilixComposeColors
import java.util.ArrayList
import androidx.compose.runtime.State

class IndexedValueLambda(private val kind: Int, private val source: Any) : (Any) -> Any {
    override fun invoke(indexed: Any): Any = when (kind) {
        0 -> (source as ArrayList<*>)[(indexed as Number).toInt()] as String
        else -> (indexed as SelrilixComposeColors).let { colors ->
            if ((source as State<*>).value as Boolean) colors.activeColor else colors.inactiveColor
        }
    }
}
