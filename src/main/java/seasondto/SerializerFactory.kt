// The SealedClassSerializer constructor that takes class annotations is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package seasondto

import androidx.compose.ui.Modifier
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.ListSerializer
import no.renrolor.tv.core.common.ImageDto
import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentRestorer
import pages.models.FloatingPromotion
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Returns a value chosen by id: 0 to 3 pick fixed values, and any other id, negative ones
 * included, builds a sealed-class serializer. The result is typed Any, so callers must cast it to
 * what their id yields.
 */
class SerializerFactory(val id: Int) : Function0<Any> {
    /**
     * SealedClassSerializer's constructor is internal API, hence this opt-in and the file-level
     * suppression.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any = when(id) {
        0 -> ListSerializer(ImageDto.serializer())
        1 -> NavigatingToDeviceCodeLoginFrom.serializer()
        // Unlike the other ids, this yields a Compose Modifier, not a serializer.
        2 -> Modifier.focusContentRestorer()
        3 -> Unit
        else -> SealedClassSerializer<FloatingPromotion>("no.renrolor.tv.feature.pages.network.models.FloatingPromotion", FloatingPromotion::class, arrayOf(FloatingPromotion.Maskorama::class, FloatingPromotion.Mgp::class, FloatingPromotion.Unknown::class), arrayOf(FloatingPromotion.Maskorama.serializer(), FloatingPromotion.Mgp.serializer(), FloatingPromotion.Unknown.serializer()), arrayOf(JsonClassDiscriminator(discriminator = "type")))
    }
}
