/*
 * Holds a start and an end position as Long values.
 */
package app.bytes2

class ByteSpan(
    count: Int,
    val start: Long,
    val end: Long,
)
