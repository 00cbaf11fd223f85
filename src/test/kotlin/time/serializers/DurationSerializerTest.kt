/*
 * Checks that DurationSerializer writes a Duration as a quoted ISO-8601 JSON string and reads it
 * back unchanged.
 */
package time.serializers

import java.time.Duration
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class DurationSerializerTest {
    @Test
    fun writesAndReadsTheIsoForm() {
        val text = Json.encodeToString(DurationSerializer(), Duration.ofSeconds(90))
        // 90 seconds is expected as PT1M30S, with the minutes split out.
        assertEquals("\"PT1M30S\"", text)
        assertEquals(Duration.ofSeconds(90), Json.decodeFromString(DurationSerializer(), text))
    }
}
