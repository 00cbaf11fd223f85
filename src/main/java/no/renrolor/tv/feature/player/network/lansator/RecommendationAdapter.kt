/*
 * Builds a Moshi factory that picks the RecommendationDto subtype from the "recommendationType"
 * field: "SeriesRecommendation" gives Series, "ProgramRecommendation" gives Program, and any other
 * label gives Unknown instead of a parse failure.
 */
package no.renrolor.tv.feature.player.network.lansator

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Collections

object RecommendationAdapter {
  val adapter: PolymorphicJsonAdapterFactory<LansaTorDto.RecommendationDto>

  init {
    val emptyLabels: List<String> = Collections.emptyList()
    if (emptyLabels.contains("SeriesRecommendation")) {
      throw IllegalArgumentException("Labels must be unique.")
    }
    // The series label and type are registered by index 0, so labels and subtypes must stay in the
    // same order.
    val labels = ArrayList<String>(emptyLabels)
    labels.add("SeriesRecommendation")
    val subtypes = ArrayList<Type>(Collections.emptyList<Type>())
    subtypes.add(LansaTorDto.RecommendationDto.Series::class.java)
    adapter =
      PolymorphicJsonAdapterFactory.of(
        LansaTorDto.RecommendationDto::class.java,
        "recommendationType",
      )
        .withSubtype(subtypes[0] as Class<out LansaTorDto.RecommendationDto>, labels[0])
        .withSubtype(LansaTorDto.RecommendationDto.Program::class.java, "ProgramRecommendation")
        .withDefaultValue(LansaTorDto.RecommendationDto.Unknown)
  }
}
