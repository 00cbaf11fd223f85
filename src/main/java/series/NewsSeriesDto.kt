/*
 * Models a news series payload and converts it to and from a structured format with explicit
 * field-by-field serializers. NewsSeriesDto wraps a News record together with links, embedded
 * lists and navigation, and it hands the SeriesTitlesInfo members over to News by delegation. Each
 * serializer builds a descriptor whose element indices are shared by childSerializers, deserialize
 * and serialize, so all four must keep the same order. Decoding fills fields as keys arrive in any
 * order and records each one seen in a bit mask, then fails if a required field was never read.
 * withExtraLink returns a copy whose season list ends with one entry built from the extra
 * material.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package series

import app.series.links.EmbeddedStandardNews
import app.series.links.LinkHolder
import app.series.links.SeriesTitlesInfo
import app.series.links.StandardNewsSeasonInfoDto
import app.series.links.StandardNewsSeriesLinks
import epg.SeriesId
import series.model.CategoryDto
import series.model.LogoImage
import series.model.TitlesDto
import series.navigation.NavigationSections
import no.renrolor.tv.core.common.ImageDto
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Serializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable(with = NewsSeriesDto.NewsSeriesDtoSerializer::class)
data class NewsSeriesDto(
    val news: News,
    override val links: StandardNewsSeriesLinks,
    override val embedded: EmbeddedStandardNews,
    override val navigation: NavigationSections
) : SeriesDto,
    LinkHolder,
    SeriesTitlesInfo by news {

    // Appends the extra material, if any, as one more season entry.
    override fun withExtraLink(): SeriesDto =
        if (embedded.extraMaterial == null) {
            // With no extra material nothing is copied, and the caller gets this same instance
            // back.
            this
        } else {
            // Only the seasons list changes, and news, links and navigation are carried over. The
            // copied embedded still holds extraMaterial, so a second call on the result would
            // append a second entry.
            copy(
                embedded =
                    embedded.copy(
                        seasons =
                            embedded.seasons.toMutableList().apply {
                                // This else branch runs only after extraMaterial was checked to be
                                // non-null above.
                                val extraMaterial = embedded.extraMaterial!!
                                // The new season takes the extra material's titles and only its
                                // self link. Its hasAvailableEpisodes flag becomes
                                // hasAvailableInstalments, and the entry lands after all existing
                                // seasons.
                                add(
                                    StandardNewsSeasonInfoDto(
                                        titles = extraMaterial.titles,
                                        links =
                                            StandardNewsSeasonInfoDto.Links(
                                                self = extraMaterial.links.self,
                                            ),
                                        hasAvailableInstalments =
                                            extraMaterial.hasAvailableEpisodes,
                                    ),
                                )
                            },
                    ),
            )
        }

    /**
     * Holds the series fields as decoded. Its property order must match element indices 0 to 7 in
     * NewsSerializer, and only squareImage and logoImage may be left out.
     */
    @Serializable(with = NewsSeriesDto.News.NewsSerializer::class)
    data class News(
        val id: String,
        override val titles: TitlesDto,
        val image: List<ImageDto>,
        val urlFriendlySeriesId: SeriesId,
        val category: CategoryDto,
        val squareImage: List<ImageDto>? = null,
        val logoImage: List<LogoImage>? = null,
        val backdropImage: List<ImageDto>,
    ) : SeriesTitlesInfo {
        /**
         * Same mapping as the standard series: logos from image, images from squareImage,
         * thumbnails from backdropImage, seasons from logoImage.
         */
        override val seriesId: String
            get() = urlFriendlySeriesId.id

        override val logos: List<ImageDto>
            get() = image

        override val images: List<ImageDto>?
            get() = squareImage

        override val thumbnails: List<ImageDto>
            get() = backdropImage

        override val seasons: List<LogoImage>?
            get() = logoImage

        /**
         * Ratings come from the category field rather than from a separate element.
         */
        override val ratings: CategoryDto
            get() = category

        /**
         * Lists all eight constructor properties in declaration order and leaves out the derived
         * overrides such as seriesId and logos.
         */
        override fun toString(): String =
            "News(id=$id, " +
                "titles=$titles, " +
                "image=$image, " +
                "urlFriendlySeriesId=$urlFriendlySeriesId, " +
                "category=$category, " +
                "squareImage=$squareImage, " +
                "logoImage=$logoImage, " +
                "backdropImage=$backdropImage" +
                ")"

        @Serializer(forClass = News::class)
        object NewsSerializer : GeneratedSerializer<News> {
            /**
             * Declares eight elements. The index each addElement call gets is the number used in
             * every decode and encode call below, so adding or reordering an element means
             * changing all of them together.
             */
            override val descriptor: SerialDescriptor =
                PluginGeneratedSerialDescriptor("no.renrolor.tv.library.series.data.network.model.series.NewsSeriesDto.News", this, 8).apply {
                    addElement("id", false)
                    addElement("titles", false)
                    addElement("image", false)
                    addElement("urlFriendlySeriesId", false)
                    addElement("category", false)
                    // The true flag marks squareImage and logoImage as optional, because their
                    // constructor defaults let them be absent from the input.
                    addElement("squareImage", true)
                    addElement("logoImage", true)
                    addElement("backdropImage", false)
                }

            /**
             * The position of each serializer matches the element index, so for example index 5 is
             * the nullable image list for squareImage.
             */
            override fun childSerializers(): Array<KSerializer<*>> =
                arrayOf(
                    String.serializer(),
                    TitlesDto.serializer(),
                    imageListSerializer,
                    SeriesId.serializer(),
                    CategoryDto.serializer(),
                    imageListSerializer.nullable,
                    logoListSerializer.nullable,
                    imageListSerializer,
                )

            /**
             * Locals start as null, and a bit is set for each element index read. Passing the
             * earlier value as previousValue means a repeated key is decoded again and overwrites
             * the field while setting the same bit.
             */
            override fun deserialize(decoder: Decoder): News {
                var bitMask = 0
                var id: String? = null
                var titles: TitlesDto? = null
                var images: List<ImageDto>? = null
                var urlFriendlySeriesId: SeriesId? = null
                var category: CategoryDto? = null
                var squareImage: List<ImageDto>? = null
                var logoImage: List<LogoImage>? = null
                var backdropImage: List<ImageDto>? = null
                @Suppress("MagicNumber")
                decoder.decodeStructure(descriptor) {
                    var complete = false
                    while (!complete) {
                        // An index outside 0 to 7 that the decoder still reports reaches the else
                        // branch and aborts with UnknownFieldException.
                        when (val elementIndex = decodeElementIndex(descriptor)) {
                            CompositeDecoder.DECODE_DONE -> complete = true
                            0 -> {
                                id = decodeStringElement(descriptor, elementIndex)
                                bitMask = bitMask or (1 shl 0)
                            }
                            1 -> {
                                titles = decodeSerializableElement(descriptor, elementIndex, TitlesDto.serializer(), titles)
                                bitMask = bitMask or (1 shl 1)
                            }
                            2 -> {
                                images = decodeSerializableElement(descriptor, elementIndex, imageListSerializer, images)
                                bitMask = bitMask or (1 shl 2)
                            }
                            3 -> {
                                urlFriendlySeriesId = decodeSerializableElement(descriptor, elementIndex, SeriesId.serializer(), urlFriendlySeriesId)
                                bitMask = bitMask or (1 shl 3)
                            }
                            4 -> {
                                category = decodeSerializableElement(descriptor, elementIndex, CategoryDto.serializer(), category)
                                bitMask = bitMask or (1 shl 4)
                            }
                            5 -> {
                                // An explicit null is accepted here and still sets bit 5, so it
                                // counts the same as an absent key.
                                squareImage = decodeNullableSerializableElement(descriptor, elementIndex, imageListSerializer, squareImage)
                                bitMask = bitMask or (1 shl 5)
                            }
                            6 -> {
                                logoImage = decodeNullableSerializableElement(descriptor, elementIndex, logoListSerializer, logoImage)
                                bitMask = bitMask or (1 shl 6)
                            }
                            7 -> {
                                backdropImage = decodeSerializableElement(descriptor, elementIndex, imageListSerializer, backdropImage)
                                bitMask = bitMask or (1 shl 7)
                            }
                            else -> throw UnknownFieldException(elementIndex)
                        }
                    }
                }
                // Every property without a default value must have been read
                if (bitMask and 0x9f != 0x9f) {
                    // The required bits are 0 to 4 and 7, which sum to 1+2+4+8+16+128 = 0x9f.
                    // Input without backdropImage leaves a mask of 0x1f, fails the test and lands
                    // here. Input missing only squareImage and logoImage still yields 0x9f and
                    // passes.
                    throwMissingFieldException(bitMask, 0x9f, descriptor)
                }
                // The mask check ensures every non-null assertion here refers to a field that was
                // read. The two optional fields are passed as they stand, null when absent.
                return News(id!!, titles!!, images!!, urlFriendlySeriesId!!, category!!, squareImage, logoImage, backdropImage!!)
            }

            override fun serialize(
                encoder: Encoder,
                obj: News,
            ) {
                encoder.beginStructure(descriptor).run {
                    encodeStringElement(descriptor, 0, obj.id)
                    encodeSerializableElement(descriptor, 1, TitlesDto.serializer(), obj.titles)
                    encodeSerializableElement(descriptor, 2, imageListSerializer, obj.image)
                    encodeSerializableElement(descriptor, 3, SeriesId.serializer(), obj.urlFriendlySeriesId)
                    encodeSerializableElement(descriptor, 4, CategoryDto.serializer(), obj.category)
                    // When defaults are not encoded and squareImage is null, the key is left out,
                    // and decoding that output gives null again.
                    if (shouldEncodeElementDefault(descriptor, 5) || obj.squareImage != null) {
                        encodeNullableSerializableElement(descriptor, 5, imageListSerializer, obj.squareImage)
                    }
                    if (shouldEncodeElementDefault(descriptor, 6) || obj.logoImage != null) {
                        encodeNullableSerializableElement(descriptor, 6, logoListSerializer, obj.logoImage)
                    }
                    // backdropImage is required, so it is always written at index 7 even when it
                    // is an empty list.
                    encodeSerializableElement(descriptor, 7, imageListSerializer, obj.backdropImage)
                    endStructure(descriptor)
                }
            }

            /**
             * Shared by childSerializers, deserialize and serialize. PUBLICATION may build the
             * list serializer more than once under concurrent first access, but only one instance
             * is kept.
             */
            private val imageListSerializer by lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ImageDto.serializer()) }

            private val logoListSerializer by lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(LogoImage.serializer()) }
        }
    }

    @Serializer(NewsSeriesDto::class)
    object NewsSeriesDtoSerializer : GeneratedSerializer<NewsSeriesDto> {
        /**
         * The serial name news is the value a polymorphic decoder of the sealed SeriesDto matches
         * against the seriesType key. The pushed JsonClassDiscriminator annotation keeps that key
         * name the same as on SeriesDto.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("news", this, 4).apply {
                addElement("news", false)
                // The input keys _links and _embedded map to the links and embedded properties,
                // and serialize writes the same underscored keys.
                addElement("_links", false)
                addElement("_embedded", false)
                addElement("navigation", false)
                pushClassAnnotation(
                    JsonClassDiscriminator("seriesType"),
                )
            }

        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(News.NewsSerializer, StandardNewsSeriesLinks.serializer(), EmbeddedStandardNews.serializer(), NavigationSections.serializer())

        /**
         * Works the same way as the News decoder, but all four elements are required and an
         * unknown index throws.
         */
        override fun deserialize(decoder: Decoder): NewsSeriesDto {
            var bitMask = 0
            var news: News? = null
            var _links: StandardNewsSeriesLinks? = null
            var _embedded: EmbeddedStandardNews? = null
            var navigation: NavigationSections? = null
            @Suppress("MagicNumber")
            decoder.decodeStructure(descriptor) {
                var complete = false
                while (!complete) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> complete = true
                        0 -> {
                            news = decodeSerializableElement(descriptor, index, News.NewsSerializer, news)
                            bitMask = bitMask or (1 shl 0)
                        }
                        1 -> {
                            _links = decodeSerializableElement(descriptor, index, StandardNewsSeriesLinks.serializer(), _links)
                            bitMask = bitMask or (1 shl 1)
                        }
                        2 -> {
                            _embedded = decodeSerializableElement(descriptor, index, EmbeddedStandardNews.serializer(), _embedded)
                            bitMask = bitMask or (1 shl 2)
                        }
                        3 -> {
                            navigation = decodeSerializableElement(descriptor, index, NavigationSections.serializer(), navigation)
                            bitMask = bitMask or (1 shl 3)
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // All four properties are required
            if (bitMask and 0xf != 0xf) {
                // The four required bits give 0xf, so input lacking navigation leaves 0x7 and ends
                // up here.
                throwMissingFieldException(bitMask, 0xf, descriptor)
            }
            return NewsSeriesDto(news!!, _links!!, _embedded!!, navigation!!)
        }

        override fun serialize(
            encoder: Encoder,
            obj: NewsSeriesDto,
        ) {
            // All four elements are always written, so a round trip through this serializer never
            // drops a key.
            encoder.beginStructure(descriptor).run {
                encodeSerializableElement(descriptor, 0, News.NewsSerializer, obj.news)
                encodeSerializableElement(descriptor, 1, StandardNewsSeriesLinks.serializer(), obj.links)
                encodeSerializableElement(descriptor, 2, EmbeddedStandardNews.serializer(), obj.embedded)
                encodeSerializableElement(descriptor, 3, NavigationSections.serializer(), obj.navigation)
                endStructure(descriptor)
            }
        }
    }

    // serializer() is synthesized by the plug-in from @Serializable(with = NewsSeriesDtoSerializer),
    // so explicit serializer() calls and plugin lookups use the same implementation.
    companion object
}
