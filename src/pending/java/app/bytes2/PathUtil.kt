package app.bytes2

import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import okio.Path

val slash: ByteString = "/".encodeUtf8()
val backslash: ByteString = "\\".encodeUtf8()
val slashes: ByteString = "/\\".encodeUtf8()
val dot: ByteString = ".".encodeUtf8()
val dotDot: ByteString = "..".encodeUtf8()

/**
 * Returns the length of the root of [path]: a leading slash, a UNC prefix like "\\server", or a volume letter,
 * colon and backslash (like "C:\"). Returns -1 if the path has no root.
 */
fun rootLength(path: Path): Int {
    if (path.bytes.size == 0) return -1

    // Honor a leading slash.
    if (path.bytes[0].toInt() == '/'.code) return 1

    // Honor a leading backslash.
    if (path.bytes[0].toInt() == '\\'.code) {
        // Honor a leading UNC path like "\\server\share".
        if (path.bytes.size > 2 &&
            path.bytes[1].toInt() == '\\'.code
        ) {
            // For "\\server\share" the root is "\\server" (length 8). With no later backslash, the
            // whole path is the root.
            val uncEnd = path.bytes.indexOf(backslash, 2)
            return if (uncEnd == -1) path.bytes.size else uncEnd
        }

        return 1
    }

    // Honor a leading volume letter, colon and backslash, like "c:\".
    if (path.bytes.size > 2 &&
        path.bytes[1].toInt() == ':'.code &&
        path.bytes[2].toInt() == '\\'.code
    ) {
        val c = path.bytes[0].toInt().toChar()
        if (c in 'a'..'z' || c in 'A'..'Z') {
            return 3
        }
    }

    // Not a rooted path.
    return -1
}

/**
 * A rooted child is returned unchanged, without normalization. Otherwise the separator comes from
 * base, then child, then the platform default.
 */
fun resolve(
    base: Path,
    child: Path,
    normalizeDotDot: Boolean,
): Path {
    // If the child is absolute then we're done.
    if (rootLength(child) != -1 || child.p() != null) return child

    // A separator is inserted unless the base is empty.
    val slash = findSeparator(base)
        ?: findSeparator(child)
        ?: separatorFromString(Path.DIRECTORY_SEPARATOR)

    val result = Buffer()
    result.write(base.bytes)
    if (result.size > 0L) {
        result.write(slash)
    }
    result.write(child.bytes)
    return normalize(result, normalizeDotDot)
}

/**
 * Returns the slash if the path contains one, else the backslash if the path contains one, else null.
 */
fun findSeparator(path: Path): ByteString? {
    val lastSlash = path.bytes.indexOf(slash)
    val lastBackslash = path.bytes.indexOf(backslash)

    return when {
        lastSlash != -1 -> slash
        lastBackslash != -1 -> backslash
        else -> null
    }
}

/**
 * Consumes buffer and builds a normalized path from it.
 */
fun normalize(
    buffer: Buffer,
    normalizeDotDot: Boolean,
): Path {
    val result = Buffer()
    var separator: ByteString? = null
    var leadingSeparators = 0

    // Consume the leading separators; the first one decides the separator.
    while (buffer.L0(slash) || buffer.L0(backslash)) {
        val b = buffer.readByte()
        if (separator == null) {
            separator = separatorFromByte(b)
        }
        leadingSeparators++
    }

    // Two or more leading backslashes keep exactly two. Any other run of leading separators
    // collapses to one, so "///a" becomes "/a".
    val uncPath = leadingSeparators >= 2 && separator == backslash
    if (uncPath) {
        // A UNC path keeps both leading backslashes.
        result.write(separator!!)
        result.write(separator)
    } else if (leadingSeparators > 0) {
        result.write(separator!!)
    } else {
        // Without a leading separator, the first separator anywhere in the path decides, else the
        // platform default.
        val segmentStart = buffer.indexOfElement(slashes)
        if (separator == null) {
            separator = if (segmentStart == -1L) {
                separatorFromString(Path.DIRECTORY_SEPARATOR)
            } else {
                separatorFromByte(buffer[segmentStart])
            }
        }

        // Keep a volume prefix like "C:" or "C:\".
        if ((separator == backslash)
            && (buffer.size >= 2L)
            && (buffer[1L].toInt() == ':'.code)
        ) {
            val c = buffer[0L].toInt().toChar()
            if (c in 'a'..'z' || c in 'A'..'Z') {
                // "C:\x" copies the three bytes "C:\", while "C:x" copies two. The prefix is
                // consumed from buffer.
                result.write(buffer, if (segmentStart == 2L) 3L else 2L)
            }
        }
    }

    // Split the rest into segments, dropping '.' and '' and resolving '..'.
    val emitPrefixSlash = result.size > 0L
    val segmentsToReturn = ArrayList<ByteString>()
    while (!buffer.exhausted()) {
        val limit = buffer.indexOfElement(slashes)
        val segment: ByteString
        if (limit == -1L) {
            segment = buffer.readByteString(buffer.size)
        } else {
            segment = buffer.readByteString(limit)
            buffer.readByte()
        }

        if (segment == dotDot) {
            // Ignore '..' directly after the root.
            if (emitPrefixSlash && segmentsToReturn.isEmpty()) {
                continue
            }
            // With normalizeDotDot, "a/b/../c" becomes "a/c". A relative path keeps '..' when
            // nothing or another '..' precedes it, so "../../a" stays.
            if (normalizeDotDot &&
                (emitPrefixSlash || segmentsToReturn.isNotEmpty() && segmentsToReturn.last() != dotDot)
            ) {
                // The host segment of a UNC path is never removed.
                if (uncPath && segmentsToReturn.size == 1 || segmentsToReturn.isEmpty()) {
                    continue
                }
                segmentsToReturn.removeAt(segmentsToReturn.lastIndex)
                continue
            }
            segmentsToReturn.add(segment)
            continue
        }

        if (segment != dot && segment != ByteString.EMPTY) {
            segmentsToReturn.add(segment)
        }
    }

    // Join the remaining segments after the prefix.
    for (i in 0 until segmentsToReturn.size) {
        if (i > 0) {
            result.write(separator)
        }
        result.write(segmentsToReturn[i])
    }

    // An empty result, as from "" or "./.", becomes ".".
    if (result.size == 0L) {
        result.write(dot)
    }

    return Path(result.readByteString(result.size))
}

fun separatorFromByte(b: Byte): ByteString {
    return when (b) {
        '/'.code.toByte() -> slash
        '\\'.code.toByte() -> backslash
        else -> throw IllegalArgumentException("not a directory separator: $b")
    }
}

fun separatorFromString(s: String): ByteString {
    return when (s) {
        "/" -> slash
        "\\" -> backslash
        else -> throw IllegalArgumentException("not a directory separator: $s")
    }
}
