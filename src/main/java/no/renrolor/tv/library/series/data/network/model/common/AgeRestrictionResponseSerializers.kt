/*
 * Builds the Moshi factory that decodes AgeRestrictionResponse from the JSON field "access",
 * picking Allowed or Denied by that field's label.
 */
package no.renrolor.tv.library.series.data.network.model.common

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import java.lang.reflect.Type
import java.util.Collections

// Polymorphic adapter selecting the subtype by the "access" label.
@JvmField
val serializer: PolymorphicJsonAdapterFactory<AgeRestrictionResponse> = run {
    val emptyLabels: List<String> = Collections.emptyList()
    if (emptyLabels.contains("Allowed")) {
        throw IllegalArgumentException("Labels must be unique.")
    }
    // The labels and subtypes lists each hold one entry, so index 0 pairs the Allowed label with
    // its class.
    val labels = ArrayList<String>(emptyLabels)
    labels.add("Allowed")
    val subtypes = ArrayList<Type>(Collections.emptyList<Type>())
    subtypes.add(AgeRestrictionResponse.Allowed::class.java)
    // No default subtype is set, so an access value other than Allowed or Denied fails to decode.
    PolymorphicJsonAdapterFactory.of(AgeRestrictionResponse::class.java, "access")
        .withSubtype(subtypes[0] as Class<out AgeRestrictionResponse>, labels[0])
        .withSubtype(AgeRestrictionResponse.Denied::class.java, "Denied")
}
