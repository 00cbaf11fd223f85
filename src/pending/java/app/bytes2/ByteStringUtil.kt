/*
 * Holds low-level helpers over okio buffer segments. They compare bytes across segments, read a
 * line ending at a known newline offset, and walk an Options trie. The trie walk returns the index
 * of the longest option that is a prefix of the buffer. A buffer's segments form a circular list,
 * so coming back to head means all buffered data has been read.
 */
package app.bytes2

import okio.Buffer
import okio.Options
import okio.Segment

/**
 * The sixteen lowercase hex digit characters as bytes.
 */
val hexDigitBytes: ByteArray = "0123456789abcdef".toByteArray(Charsets.UTF_8)

/**
 * Follows next links when a segment's limit is reached. The caller must make sure enough bytes
 * remain, since s.next!! is not checked for wrap-around.
 */
fun rangeEquals(segment: Segment, segmentPos: Int, bytes: ByteArray, bytesLimit: Int): Boolean {
    var s = segment
    var p = segmentPos
    var l = s.limit
    var sa = s.data

    // Comparison starts at index 1 of bytes.
    for (i in 1 until bytesLimit) {
        if (p == l) {
            s = s.next!!
            p = s.pos
            l = s.limit
            sa = s.data
        }
        if (sa[p].toInt() != bytes[i].toInt()) {
            return false
        }
        p++
    }

    return true
}

fun Buffer.readLineStrict(newlineOffset: Long): String {
    // A \r before the \n is dropped too. For example, "ab\r\n" with offset 3 returns "ab" and
    // skips 2 bytes.
    if (newlineOffset > 0L && this[newlineOffset - 1L].toInt() == '\r'.code) {
        val result = readString(newlineOffset - 1L, Charsets.UTF_8)
        skip(2L)
        return result
    } else {
        // Otherwise the text before the \n is returned and only the \n is skipped.
        val result = readString(newlineOffset, Charsets.UTF_8)
        skip(1L)
        return result
    }
}

fun Buffer.selectPrefix(options: Options, selectTruncated: Boolean): Int {
    // For an empty buffer this returns -2 when truncated matches are wanted, else -1.
    val head = this.head ?: return if (selectTruncated) -2 else -1

    var s: Segment? = head
    var data = head.data
    var pos = head.pos
    var limit = head.limit

    // The last option fully matched so far; a longer match that then fails falls back to it.
    var selection = -1
    var triePos = 0

    searchOptions@ while (true) {
        val trie = options.trie
        // Each node starts with a scan/select count and the index of an option ending there, or -1
        // if none.
        val scanOrSelect = trie[triePos]
        val possiblePrefixIndex = trie[triePos + 1]
        triePos += 2
        if (possiblePrefixIndex != -1) {
            selection = possiblePrefixIndex
        }

        // Data ran out at the end of the last step, so only this node's prefix could be recorded.
        if (s == null) {
            break
        }

        var nextStep = 0
        var nextPos = 0
        if (scanOrSelect < 0) {
            // A negative entry is a run of bytes that must all match.
            val trieLimit = -scanOrSelect + triePos
            while (true) {
                nextPos = pos + 1
                val scanByte = data[pos].toInt() and 0xff
                if (scanByte != trie[triePos++]) {
                    return selection
                }
                val scanComplete = triePos == trieLimit

                if (nextPos == limit) {
                    s = s!!.next!!
                    nextPos = s.pos
                    limit = s.limit
                    data = s.data

                    // The buffer ran out before the run was complete.
                    if (s === head) {
                        if (!scanComplete) {
                            break@searchOptions
                        }
                        // The run ended exactly at the end of the data. A null s lets the next
                        // node record its prefix before stopping.
                        s = null
                    }
                }

                if (scanComplete) {
                    nextStep = trie[triePos]
                    break
                }

                pos = nextPos
            }
        } else {
            // A non-negative entry is the number of single-byte choices.
            nextPos = pos + 1
            val selectByte = data[pos].toInt() and 0xff
            // The choice bytes fill triePos up to selectLimit, and each choice's step sits
            // scanOrSelect slots after it.
            val selectLimit = triePos + scanOrSelect
            while (true) {
                // No choice matches this byte, so the best earlier prefix is returned.
                if (triePos == selectLimit) {
                    return selection
                }

                if (selectByte == trie[triePos]) {
                    nextStep = trie[triePos + scanOrSelect]
                    if (nextPos == limit) {
                        s = s!!.next!!
                        nextPos = s.pos
                        limit = s.limit
                        data = s.data
                        if (s === head) {
                            s = null
                        }
                    }
                    break
                }

                triePos++
            }
        }

        // A non-negative step is the selected index.
        if (nextStep >= 0) {
            return nextStep
        }

        // A negative step is the negated trie position of the next node.
        triePos = -nextStep
        pos = nextPos
    }

    // Reached only when the data ends mid-walk. With selectTruncated this is -2 even if a shorter
    // option already matched.
    return if (selectTruncated) {
        -2
    } else {
        selection
    }
}
