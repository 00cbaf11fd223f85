/*
 * Polymorphic headliner model where the JSON "type" field picks ProgramNorvivo for "program" or
 * SeriesNorvivo for "series". Each subtype builds its url from contentId rather than reading it
 * from JSON.
 */
package norvivo.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("no.renrolor.tv.feature.norvivo.network.Norvivo")
@JsonClassDiscriminator("type")
sealed interface Norvivo {

	val contentId: String

	val title: String

	val subTitle: String

	val images: List<Image>

	val url: String
}

@Serializable
@SerialName("program")
data class ProgramNorvivo(

	override val contentId: String,
	override val title: String,
	override val subTitle: String,
	override val images: List<Image>,
) : Norvivo {
	/**
	 * A getter with no backing field, so it is not serialized; contentId "abc" gives a URL ending
	 * in /program/abc.
	 */
	override val url: String
    	get() = "https://tv.renrolor.no/program/$contentId"
}

@Serializable
@SerialName("series")
data class SeriesNorvivo(
	override val contentId: String,
	override val title: String,
	override val subTitle: String,
	override val images: List<Image>,
) : Norvivo {
	/**
	 * Series links use the /serie/ path segment, not /series/.
	 */
	override val url: String
    	get() = "https://tv.renrolor.no/serie/$contentId"
}
