/*
 * Reads java.sql.Timestamp values by delegating to whatever adapter Gson has for java.util.Date
 * and wrapping that result's milliseconds. The factory looks the delegate up when it creates the
 * adapter, so the accepted text format is whatever that Date adapter accepts.
 */
package app.gson.sqldate;

import b9.Gson;
import b9.TypeAdapter;
import b9.TypeAdapterFactory;

import com.google.gson.stream.MalformedJsonException;

import i9.TypeToken;

import j9.JsonReader;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.util.Date;

public final class SqlTimestampTypeAdapter extends TypeAdapter<Timestamp> {

    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @SuppressWarnings("unchecked") // the raw type is checked before the cast
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // Any type other than exactly Timestamp gets null, which leaves the type to other
            // factories.
            if (typeToken.rawType != Timestamp.class) {
                return null;
            }
            // The delegate is taken from the same Gson instance, so a custom java.util.Date
            // adapter registered there also governs Timestamp parsing.
            final TypeAdapter<Date> dateTypeAdapter = gson.getAdapter(new TypeToken<>(Date.class));
            return (TypeAdapter<T>) new SqlTimestampTypeAdapter(dateTypeAdapter);
        }
    };

    public final TypeAdapter<Date> dateAdapter;

    public SqlTimestampTypeAdapter(TypeAdapter<Date> dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public Timestamp read(JsonReader in) throws MalformedJsonException, MalformedURLException, UnknownHostException {
        Date date = dateAdapter.read(in);
        // A null from the delegate stays null. Otherwise the value keeps only millisecond
        // precision, because it is built from getTime.
        return date != null ? new Timestamp(date.getTime()) : null;
    }
}
