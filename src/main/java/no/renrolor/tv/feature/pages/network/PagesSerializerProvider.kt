package no.renrolor.tv.feature.pages.network

import kotlinx.serialization.KSerializer
import pages.models.FloatingPromotion

// Always falls back to the serializer of the unknown floating promotion
public object PagesSerializerProvider : (String?) -> KSerializer<*> {
    /**
     * The path argument is ignored, and the same serializer is returned for every input, null
     * included.
     */
    override fun invoke(path: String?): KSerializer<*> = FloatingPromotion.Unknown.serializer()
}
