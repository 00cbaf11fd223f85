/*
 * Static helpers gathered in one companion object. They cover guard checks that throw on failed
 * arithmetic or argument conditions, merging two locale lists, escaping protobuf bytes, reading
 * ViewConfiguration values, intersecting a list of types, sniffing whether a buffer holds text,
 * locating a metadata table inside a mapped byte buffer, and posting a gzip-compressed JSON
 * request. On the request path, sendRequest opens one HttpURLConnection per attempt and hands it
 * to postRequest, which encodes the body, maps failures to status codes and reports any redirect
 * back so the loop can retry. The helpers share no mutable state.
 */
package transport.cct

import callback.EditProfileMode
import locale.FavoritesPage
import encoding.EncoderConfig
import logging.Logging
import typechecks.isNullableType
import typeunwrap.TypeUnwrapper
import app.errors.ErrorKind
import app.errors.ErrorTypes
import intersection.IntersectionTypes
import graphics.FavoriteClickLambda
import graphics.ShapePath
import backend.BackendRequest
import logrequest.LogRequest
import logrequest.ResponseParser
import types.FavoritesState
import types.PaddingLambda
import types.SectionsScreenFactory
import types.SimpleType
import types.TypeIntersections
import encoder.PosterUiModel
import encoder.SaveProfileSettingsAction
import metadata.MetadataReader
import buffer.Buffer
import event.EventContext
import com.google.firebase.encoders.EncodingException
import com.google.protobuf.ByteString
import factory.Factory
import factory.ObjectHolder
import android.graphics.Outline
import android.util.Log
import android.view.ViewConfiguration
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.EOFException
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Locale
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

class CctUtils : Factory {
    /**
     * Each call returns a new ObjectHolder; nothing is cached.
     */
    override fun create(): Any {
        return ObjectHolder<Any>()
    }

    companion object {
        /**
         * The caller passes the outcome of its own overflow test; a and b only feed the message,
         * so checkNoOverflow(Long.MAX_VALUE, 1, false) throws "overflow:
         * checkedAdd(9223372036854775807, 1)".
         */
        @JvmStatic
        fun checkNoOverflow(a: Long, b: Long, checkedResult: Boolean) {
            if (!checkedResult) {
                throw ArithmeticException("overflow: checkedAdd(${a}, ${b})")
            }
        }

        /**
         * require throws IllegalArgumentException for negatives; zero passes.
         */
        @JvmStatic
        fun checkNonNegative(name: String, value: Long) {
            require(value >= 0) {
                "$name ($value) must be >= 0"
            }
        }

        /**
         * Throws ArithmeticException when the caller reports that rounding was not exact.
         */
        @JvmStatic
        fun checkNecessaryRounding(rounded: Boolean) {
            if (!rounded) {
                throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
            }
        }

        @JvmStatic
        fun mergeLocales(
            locales: FavoritesPage?,
            localesFallback: FavoritesPage
        ): FavoritesPage {
            if (locales != null) {
                val items = locales.impl
                if (!items.isEmpty()) {
                    // Locales of the first list, then those of the fallback, without duplicates
                    val set = LinkedHashSet<Locale>()
                    var i = 0
                    while (true) {
                        val size = items.size()
                        // The index runs over both lists as if concatenated: with items [en, fr]
                        // and fallback [fr, de], i = 0..3 yields en, fr, fr (dropped by the set),
                        // de, and i = 4 stops with [en, fr, de].
                        if (i >= localesFallback.impl.size() + size) {
                            return FavoritesPage.create(*set.toTypedArray())
                        }
                        val locale: Locale? = if (i < items.size()) {
                            items.get(i)
                        } else {
                            localesFallback.impl.get(i - items.size())
                        }
                        // Null entries from either list are skipped rather than added.
                        if (locale != null) {
                            set.add(locale)
                        }
                        i++
                    }
                }
            }
            // A null or empty primary list yields the empty page even when the fallback has
            // locales.
            return FavoritesPage.empty
        }

        @JvmStatic
        fun escapeBytes(bytes: ByteString): String {
            // Presized to one char per byte; escapes only grow the builder past that.
            val builder = StringBuilder(bytes.size())
            for (i in 0 until bytes.size()) {
                // byteAt gives a signed byte, so bytes above 0x7f arrive here as negatives such as
                // -1 and always fall to the octal branch.
                val byte = bytes.byteAt(i).toInt()
                when (byte) {
                    0x07 -> builder.append("\\a")
                    0x08 -> builder.append("\\b")
                    0x09 -> builder.append("\\t")
                    0x0a -> builder.append("\\n")
                    0x0b -> builder.append("\\v")
                    0x0c -> builder.append("\\f")
                    0x0d -> builder.append("\\r")
                    0x27 -> builder.append("\\'")
                    0x22 -> builder.append("\\\"")
                    0x5c -> builder.append("\\\\")
                    else -> {
                        // Only printable ASCII 0x20..0x7e is copied as is; space passes through
                        // unescaped.
                        if (byte in 0x20..0x7e) {
                            builder.append(byte.toChar())
                        } else {
                            // Octal escape
                            builder.append('\\')
                            // The masks keep the low eight bits even for negative values: 0x01
                            // gives \001, and -1 (0xff) gives 3, 7, 7, so \377.
                            builder.append(((byte ushr 6) and 0x3).toChar() + '0'.code)
                            builder.append(((byte ushr 3) and 0x7).toChar() + '0'.code)
                            builder.append(((byte ushr 0) and 0x7).toChar() + '0'.code)
                        }
                    }
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun getHandwritingGestureLineMargin(configuration: ViewConfiguration): Float {
            // Converts the pixel value from the configuration to Float.
            return configuration.scaledHandwritingGestureLineMargin.toFloat()
        }

        @JvmStatic
        fun getHandwritingSlop(configuration: ViewConfiguration): Float {
            // Converts the pixel value from the configuration to Float.
            return configuration.scaledHandwritingSlop.toFloat()
        }

        @JvmStatic
        fun intersectTypes(types: ArrayList<FavoritesState>): FavoritesState {
            // An empty list throws IllegalStateException; a single type comes back unchanged.
            when (types.size) {
                0 -> error("Expected some types")
                1 -> return types.single()
            }
            var hasErrorType = false
            var hasFlexibleTypes = false
            val lowerBounds = types.map { type ->
                hasErrorType = hasErrorType || isNullableType(type)
                when (type) {
                    is SimpleType -> type
                    is PaddingLambda -> {
                        // Because map is inline, this return leaves intersectTypes itself, so the
                        // first dynamic type wins even if an earlier type set the error flag.
                        if (SectionsScreenFactory.isDynamic(type)) {
                            return type
                        }
                        // A flexible type contributes its delegate to the lower bounds and forces
                        // the two-bound path below.
                        hasFlexibleTypes = true
                        type.delegate
                    }
                }
            }
            if (hasErrorType) {
                return ErrorTypes.createErrorType(ErrorKind.INTERSECTION_OF_ERROR_TYPES, types.toString())
            }
            if (!hasFlexibleTypes) {
                // With only simple types, the lower bounds are the types themselves.
                return IntersectionTypes.intersectionOf(lowerBounds)
            }
            // Upper bounds come from unwrapping each original type, and the result intersects the
            // two intersections.
            val upperBounds = types.map { TypeUnwrapper.unwrap(it) }
            return TypeIntersections.intersect(
                IntersectionTypes.intersectionOf(lowerBounds),
                IntersectionTypes.intersectionOf(upperBounds)
            )
        }

        @JvmStatic
        fun isTextual(source: Buffer): Boolean {
            try {
                // Copies at most the first 64 bytes into a separate buffer, so the source is not
                // consumed.
                val prefix = Buffer()
                val byteCount: Long = if (source.size < 64) source.size else 64
                source.copyTo(prefix, 0, byteCount)
                // Decodes up to 16 code points; a non-whitespace control character such as 0x00
                // means binary, while tab or newline still count as text. A buffer that is
                // exhausted at once is reported as textual.
                for (i in 0..15) {
                    if (prefix.exhausted()) {
                        break
                    }
                    val codePoint = prefix.readUtf8CodePoint()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                return true
            } catch (e: EOFException) {
                return false // Truncated UTF-8 sequence.
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readMetadata(data: MappedByteBuffer): MetadataReader {
            // duplicate gives an independent position, so the caller's buffer position is left
            // untouched; the header is read big-endian.
            val reader = data.duplicate().order(ByteOrder.BIG_ENDIAN)
            reader.position(reader.position() + 4)
            // number of table entries: uint16
            val ilstLength = reader.short.toInt() and 0xFFFF
            // More than 100 entries is rejected as malformed before any entry is scanned.
            if (ilstLength > 100) {
                throw IOException("Cannot read metadata.")
            }
            reader.position(reader.position() + 6)
            // find the offset of the entry with the wanted tag
            var covr = -1L
            // Each entry is 16 bytes: an int tag, 4 skipped bytes, an unsigned 32-bit offset and 4
            // more skipped bytes.
            for (i in 0 until ilstLength) {
                val type = reader.int
                reader.position(reader.position() + 4)
                val syllable = reader.int.toLong() and 0xFFFFFFFFL
                reader.position(reader.position() + 4)
                // The offset of the first entry carrying this tag is kept in covr; later entries
                // are not read.
                if (1835365473 == type) {
                    covr = syllable
                    break
                }
            }
            if (covr != -1L) {
                // The jump is relative, so after it the position equals covr.
                val delta = (covr - reader.position()).toInt()
                reader.position(reader.position() + delta)
                reader.position(reader.position() + 12)
                // The sub-entries are 12 bytes each: a tag, an offset relative to covr and one
                // ignored int.
                val length = reader.int.toLong() and 0xFFFFFFFFL
                for (i in 0 until length) {
                    val size = reader.int
                    val codec = reader.int.toLong() and 0xFFFFFFFFL
                    reader.int
                    // Either of two tags is accepted; the data then starts at covr plus the
                    // entry's offset.
                    if ((1164798569 == size || 1701669481 == size)) {
                        reader.position((codec + covr).toInt())
                        val metadata = MetadataReader()
                        // The table data is little-endian, unlike the header.
                        reader.order(ByteOrder.LITTLE_ENDIAN)
                        // root table position, then its vtable
                        val rootOffset = reader.getInt(reader.position())
                        // The root offset is relative to where it was read: at position 100
                        // holding 12, the table sits at 112, and if 112 holds 8, vtableStart is
                        // 104.
                        val tablePosition = reader.position() + rootOffset
                        metadata.buffer = reader
                        metadata.position = tablePosition
                        metadata.vtableStart = tablePosition - reader.getInt(tablePosition)
                        metadata.vtableSize = metadata.buffer.getShort(metadata.vtableStart).toInt()
                        return metadata
                    }
                }
            }
            // Reached when the tag is absent or no sub-entry matches.
            throw IOException("Cannot read metadata.")
        }

        @JvmStatic
        @Throws(IOException::class)
        fun sendRequest(
            originalRequest: BackendRequest.Request,
            connectionFactory: EditProfileMode,
            context: EventContext
        ): BackendRequest.Response {
            // Replaced on each redirect with the new URL, keeping the same body and API key.
            var request: BackendRequest.Request = originalRequest
            // at most 5 attempts, following redirects
            var retryCounter = 5
            while (true) {
                // Cast on every attempt; a target that is not a BackendRequest throws
                // ClassCastException.
                val transportBackend = connectionFactory.target as BackendRequest
                val tag = Logging.getTag("CctTransportBackend")
                if (Log.isLoggable(tag, Log.INFO)) {
                    Log.i(tag, String.format("Making request to: %s", request.url))
                }
                // A fresh connection is opened for each attempt, since an HttpURLConnection is not
                // reused after its response is read.
                val connection = request.url.openConnection() as HttpURLConnection
                connection.connectTimeout = 30000 // 30 seconds

                connection.readTimeout = transportBackend.readTimeout
                connection.doOutput = true

                // Automatic redirects are off, so postRequest sees the 3xx and this loop re-posts
                // the body itself.
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"

                connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")

                val apiKey = request.apiKey
                // The API key header is sent only when a key is present.
                if (apiKey != null)
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)

                val response = request.body.postRequest(connection, transportBackend.encoderConfig)
                // A response without a redirect URL ends the loop, whatever its status code.
                val redirectUrl = response.redirectUrl ?: return response
                Logging.debug("CctTransportBackend", "Following redirect to: %s", redirectUrl)
                request = BackendRequest.Request(redirectUrl, request.body, request.apiKey)

                // Counting down from 5 allows at most five posts: after the fifth redirect the
                // redirect response itself is returned without being followed.
                if (--retryCounter < 1)
                    return response
            }
        }

        @Throws(IOException::class)
        private fun LogRequest.postRequest(
            connection: HttpURLConnection,
            encoderConfig: EncoderConfig
        ): BackendRequest.Response {
            try {
                // use closes the gzip stream before the connection stream, so the gzip trailer is
                // written first.
                connection.outputStream.use { outputStream ->
                    GZIPOutputStream(outputStream).use { gzipOutputStream ->
                        val config = encoderConfig.model as PosterUiModel
                        val writer = BufferedWriter(OutputStreamWriter(gzipOutputStream))
                        val saveProfileSettingsAction = SaveProfileSettingsAction(
                            writer,
                            config.objectEncoders,
                            config.valueEncoders,
                            config.fallbackEncoder,
                            config.ignoreNullValues
                        )
                        saveProfileSettingsAction.encode(this)
                        saveProfileSettingsAction.finish()
                        // The writer is never closed, so this flush is what pushes its buffered
                        // text into the gzip stream before it closes.
                        saveProfileSettingsAction.writer.flush()
                    }
                }
            } catch (e: ConnectException) {
                Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                return BackendRequest.Response(500, null, 0L)
            } catch (e: UnknownHostException) {
                Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                return BackendRequest.Response(500, null, 0L)
            } catch (e: EncodingException) {
                Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                return BackendRequest.Response(400, null, 0L)
            } catch (e: IOException) {
                Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                return BackendRequest.Response(400, null, 0L)
            }

            // Reading the status code sends the request and waits for the response.
            val responseCode = connection.responseCode
            val tag = Logging.getTag("CctTransportBackend")
            if (Log.isLoggable(tag, Log.INFO)) {
                Log.i(tag, String.format("Status Code: %d", responseCode))
            }
            Logging.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
            Logging.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))

            // Only 301, 302 and 307 are treated as redirects; the Location header becomes the URL
            // that sendRequest follows.
            if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                val redirectUrl = connection.getHeaderField("Location")
                return BackendRequest.Response(responseCode, URL(redirectUrl), 0L)
            }
            // Any other non-200 status returns without reading a body, with 0 as the value.
            if (responseCode != 200) {
                return BackendRequest.Response(responseCode, null, 0L)
            }
            connection.inputStream.use { inputStream ->
                val possibleGzipStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                possibleGzipStream.use { stream ->
                    val response = ResponseParser.parseResponse(BufferedReader(InputStreamReader(stream)))
                    // Only the parsed value is kept, and a 200 response never carries a redirect.
                    return BackendRequest.Response(responseCode, null, response.value)
                }
            }
        }

        @JvmStatic
        fun setOutlinePath(outline: Outline, path: ShapePath) {
            // Only FavoriteClickLambda exposes a Path; every other ShapePath throws
            // UnsupportedOperationException.
            if (path is FavoriteClickLambda) {
                outline.setPath(path.path)
            } else {
                throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
            }
        }
    }
}
