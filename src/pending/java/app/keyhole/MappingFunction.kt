/*
 * Maps a value by kind: 0 offsets an identifier by 0.2 dp, 1 gives an AcrValue's
 * getEeaValueString, 2 tests whether ProgramUtils finds the Long, and any other kind casts it to
 * Boolean.
 */
package app.keyhole

import androidx.compose.ui.unit.dp
import app.ui.modifiers.selrilixOffset
import epg.SelrilixIdentifier
import app.player.ProgramUtils
import no.renrolor.innlogging.library.model.AcrValue
import no.renrolor.innlogging.library.model.AcrValues

internal class MappingFunction(private val kind: Int) : (Any?) -> Any? {
	override fun invoke(value: Any?): Any? {
		return when(kind) {
			0 -> (value as SelrilixIdentifier).selrilixOffset(0.2f.dp)
			1 -> AcrValues.getEeaValueString(value as AcrValue)
			2 -> ProgramUtils.find(value as Long) != null
			else -> value as Boolean
		}
	}
}
