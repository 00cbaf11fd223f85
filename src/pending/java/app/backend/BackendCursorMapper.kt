/*
 * Maps a database cursor to a list of y5.j_2 entries, one per row, reading a name from column 1,
 * an int from column 2 passed through a_2.b, and an optional Base64 blob from column 3.
 */
package app.backend

import android.database.Cursor
import android.util.Base64
import J5.a_2
import v5.j_2

class BackendCursorMapper :
    p_2.a_2,
    j_2 {
    override fun a(e: Exception) {}

    override fun apply(input: Any): List<y5.j_2> {
        val cursor = input as Cursor
        val entries = mutableListOf<y5.j_2>()

        // Iteration starts after the cursor's current position, so a fresh cursor yields every
        // row; the cursor is not closed here.
        while (cursor.moveToNext()) {
            // A null name aborts the whole mapping with NullPointerException.
            val backendName = cursor.getString(1) ?: throw NullPointerException("Null backendName")
            val attribute = a_2.b(cursor.getInt(2))
            // A null column 3 yields a null config instead of being decoded.
            val config = cursor.getString(3)?.let { Base64.decode(it, Base64.DEFAULT) }

            val entry = y5.j_2(backendName, config, attribute)
            entries += entry
        }
        return entries
    }

    companion object {
        /** Creates a property reference through the given reflection factory. */
        @JvmStatic
        fun propertyReference(
            owner: Class<*>,
            name: String,
            signature: String,
            flags: Int,
            factory: kotlin.jvm.internal.I_2,
        ): pa.j_2 = factory.e(kotlin.jvm.internal.q_2(owner, name, signature, flags))
    }
}
