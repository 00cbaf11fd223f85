package app.bytes2

import java.io.IOException
import okio.Buffer
import okio.ForwardingSource
import okio.Source

/**
 * Counts bytes passed through and throws IOException when the stream ends short of byteCount or
 * goes past it. In strict mode each read is capped at the remaining count, and -1 is returned
 * after exactly byteCount bytes.
 */
class FixedLengthSource(
    delegate: Source,
    val byteCount: Long,
    val strict: Boolean,
) : ForwardingSource(delegate) {
    var bytesRead = 0L

    override fun read(
        sink: Buffer,
        byteCount: Long,
    ): Long {
        val newByteCount =
            when {
                bytesRead > this.byteCount -> 0L // Already exhausted.
                // Non-strict reads may overshoot, and the check below then throws.
                !strict -> byteCount // No constraints on the maximum number of bytes to read.
                else -> {
                    val remaining = this.byteCount - bytesRead
                    if (remaining == 0L) return -1L // Already exhausted.
                    minOf(byteCount, remaining)
                }
            }
        val result = super.read(sink, newByteCount)

        if (result != -1L) bytesRead += result

        // Reading too few or too many bytes violates the constraint.
        if ((bytesRead < this.byteCount && result == -1L) || bytesRead > this.byteCount) {
            // Make some effort to release the extra bytes we just consumed.
            if (result > 0L && bytesRead > this.byteCount) {
                val sinkSize = sink.size
                val extraBytesRead = bytesRead - this.byteCount
                // Trims the overshoot from the end of the sink. For example, a sink of 100 bytes
                // with 10 extra keeps 90.
                Buffer().apply {
                    writeAll(sink)
                    sink.write(this, sinkSize - extraBytesRead)
                    clear()
                }
            }

            throw IOException("expected ${this.byteCount} bytes but got $bytesRead")
        }

        return result
    }
}
