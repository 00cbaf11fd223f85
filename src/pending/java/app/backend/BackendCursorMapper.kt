package app.backend

import android.database.Cursor
import android.util.Base64
import com.google.android.datatransport.runtime.util.PriorityMapping
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.TransportContext

class BackendCursorMapper :
    p_2.a_2,
    SQLiteEventStore.Function<Any, List<TransportContext>> {
    override fun a(e: Exception) {}

    override fun apply(input: Any): List<TransportContext> {
        val cursor = input as Cursor
        val entries = mutableListOf<TransportContext>()

        // Columns are read by position: 1 name, 2 attribute code, 3 config.
        while (cursor.moveToNext()) {
            // A null name fails the whole batch, while a null config column stays null instead of
            // being decoded.
            val backendName = cursor.getString(1) ?: throw NullPointerException("Null backendName")
            val attribute = PriorityMapping.valueOf(cursor.getInt(2))
            // Column 3 holds Base64 text; a null column gives a null config.
            val config = cursor.getString(3)?.let { Base64.decode(it, Base64.DEFAULT) }

            val entry = TransportContext.builder().setBackendName(backendName).setExtras(config).setPriority(attribute).build()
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
