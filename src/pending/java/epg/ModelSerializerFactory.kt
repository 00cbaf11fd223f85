/*
 * Maps an index to a value returned as Any: list serializers, a Modifier, a FavoritesState, or
 * Unit. Any unlisted index gives the instalment list serializer.
 */
package epg

import androidx.compose.ui.Modifier
import app.episode.InstalmentDto
import app.velvibex.SemanticsLambda
import favorites.FavoritesState
import kotlinx.serialization.builtins.ListSerializer
import layout.withFraction
import no.renrolor.tv.core.common.ImageDto
import semantics.withSemantics

class ModelSerializerFactory(private val index: Int) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> ListSerializer(EpgEntry.serializer())
            // Starts from the empty Modifier, applies withFraction with 0f, then wraps the result
            // with withSemantics.
            1 -> withSemantics(withFraction(Modifier, 0f), SemanticsLambda(1))
            2 -> FavoritesState(0)
            3 -> Unit
            4 -> ListSerializer(ImageDto.serializer())
            else -> ListSerializer(InstalmentDto.serializer())
        }
    }

}
