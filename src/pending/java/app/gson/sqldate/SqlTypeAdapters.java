/*
 * Checks once, at class load, whether java.sql classes are present. It sets the three SQL factory
 * fields only when they are, and otherwise SUPPORTED is false and each factory field is null.
 * Callers must check SUPPORTED, or check for null, before registering a factory.
 */
package app.gson.sqldate;

import b9.TypeAdapterFactory;

import e9.TypeCapture;

import java.sql.Date;
import java.sql.Timestamp;

public final class SqlTypeAdapters {
    public static final boolean SUPPORTED;

    public static TypeAdapterFactory SQL_DATE_FACTORY;

    public static TypeAdapterFactory SQL_TIME_FACTORY;

    public static TypeAdapterFactory SQL_TIMESTAMP_FACTORY;

    static {
        boolean supported = false;
        try {
            // java.sql.Date is loaded purely as a presence test. A ClassNotFoundException leaves
            // supported false and sends the code to the branch that nulls every factory.
            Class.forName("java.sql.Date");
            supported = true;
        } catch (ClassNotFoundException e) {
            // java.sql is not available on this platform
        }
        // SUPPORTED is assigned exactly once from the local, which a static final field requires.
        SUPPORTED = supported;
        if (supported) {
            new TypeCapture<Date>(Date.class) {};
            new TypeCapture<Timestamp>(Timestamp.class) {};
            SQL_DATE_FACTORY = SqlDateTypeAdapter.FACTORY;
            SQL_TIME_FACTORY = SqlTimeTypeAdapter.FACTORY;
            SQL_TIMESTAMP_FACTORY = SqlTimestampTypeAdapter.FACTORY;
        } else {
            SQL_DATE_FACTORY = null;
            SQL_TIME_FACTORY = null;
            SQL_TIMESTAMP_FACTORY = null;
        }
    }
}
