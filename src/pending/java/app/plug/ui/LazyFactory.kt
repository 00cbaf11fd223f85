/*
 * Groups three no-argument factories selected by kind: one returning Unit, one that looks up
 * SQLiteDatabase's getThreadSession by reflection, and one that builds a sealed-class serializer
 * for the two content id variants. The reflection branch catches every Throwable, so callers
 * receive either a Method or null and must handle both.
 */
package app.plug.ui

import android.database.sqlite.SQLiteDatabase
import app.series.model.PrimaryActionDto
import app.series.model.SeriesIdSerialAnnotation
import java.lang.reflect.Method
import kotlinx.serialization.SealedClassSerializer

class LazyFactory(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                return Unit
            }
            1 -> {
                // Stays null when the method cannot be looked up or made accessible.
                var method: Method? = null
                try {
                    val declaredMethod = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                    // Setting accessible allows invoking the method whatever its visibility; if
                    // this throws, the result stays null.
                    declaredMethod.isAccessible = true
                    method = declaredMethod
                } catch (e: Throwable) {
                }
                return method
            }
            else -> {
                // Subclasses and serializers are matched by position, so both arrays must list
                // Series and Episode in the same order.
                return SealedClassSerializer(
                    "no.renrolor.tv.library.series.data.network.model.PrimaryActionDto.Content.Id",
                    PrimaryActionDto.Content.Id::class,
                    arrayOf(PrimaryActionDto.Content.Id.Series::class, PrimaryActionDto.Content.Id.Episode::class),
                    arrayOf(
                        PrimaryActionDto.Content.Id.Series.serializer(),
                        PrimaryActionDto.Content.Id.Episode.serializer(),
                    ),
                    arrayOf<Annotation>(SeriesIdSerialAnnotation()),
                )
            }
        }
    }
}
