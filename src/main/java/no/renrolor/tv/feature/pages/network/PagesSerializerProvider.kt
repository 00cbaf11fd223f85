package no.renrolor.tv.feature.pages.network

import kotlinx.serialization.DeserializationStrategy
import pages.models.FloatingPromotion

// Always falls back to the serializer of the unknown floating promotion
public object PagesSerializerProvider : (String?) -> DeserializationStrategy<FloatingPromotion>? {
    /**
     * The path argument is ignored, and the same serializer is returned for every input, null
     * included.
     */
    override fun invoke(path: String?): DeserializationStrategy<FloatingPromotion> = FloatingPromotion.Unknown.serializer()
}
