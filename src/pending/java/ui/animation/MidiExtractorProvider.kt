/*
 * Collects unrelated helpers: chaining modifiers while skipping the empty Modifier, switching
 * composer replace groups to read a remembered value, encoding a navigation argument as JSON and
 * then as a URI, and finding a MIDI extractor's no-argument constructor by reflection.
 */
package ui.animation

import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.Modifier
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import java.lang.reflect.Constructor

object MidiExtractorProvider : Y2.j_2.a_2.a_3 {
    fun combineModifiers(modifier: Modifier, other: Modifier): Modifier =
        if (other === Modifier) {
            modifier
        } else {
            CombinedModifier(modifier, other)
        }

    fun nextRememberedValue(key: Int, composer: Composer): Any? {
        // Ending the current group before starting one with key makes the remembered value come
        // from the new group.
        composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }

    fun encodeNavArg(json: Json.Default, serializer: SerializationStrategy<Any?>, value: Any?, argumentName: String): String {
        val encoded = json.encodeToString(serializer, value)
        return Uri.encode(encoded)
    }

    override fun a(): Constructor<*> =
        Class.forName("androidx.media3.decoder.midi.MidiExtractor")
            .asSubclass(Y2.m_2::class.java)
            .getConstructor()
}
