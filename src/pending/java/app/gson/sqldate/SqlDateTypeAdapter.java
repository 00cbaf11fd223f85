/*
 * A Gson adapter that turns JSON strings in the month-abbreviation, day, year pattern into
 * java.sql.Date values. FACTORY hands out a new adapter only for the exact raw type java.sql.Date
 * and returns null otherwise, so that Gson keeps looking for another adapter.
 */
package app.gson.sqldate;

import b9.Gson;
import b9.TypeAdapter;
import b9.TypeAdapterFactory;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import i9.TypeToken;

import j9.JsonReader;
import j9.JsonToken;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateTypeAdapter extends TypeAdapter<Date> {

    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            return typeToken.rawType == Date.class ? (TypeAdapter<T>) new SqlDateTypeAdapter() : null;
        }
    };

    /**
     * The pattern is parsed with the default locale, so month abbreviations in the input must
     * match that locale's names.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public Date read(JsonReader in) throws MalformedJsonException {
        // A JSON null is consumed and mapped to null rather than parsed.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String date = in.nextString();
        try {
            // SimpleDateFormat keeps mutable parse state, so parse runs inside a lock on this
            // adapter.
            synchronized (this) {
                long utilDateMillis = dateFormat.parse(date).getTime();
                return new Date(utilDateMillis);
            }
        } catch (ParseException e) {
            // Parse failures are rethrown as JsonSyntaxException with the raw text and the
            // reader's path, and the original exception is kept as the cause.
            throw new JsonSyntaxException("Failed parsing '" + date + "' as SQL Date; at path " + in.getPath(), e);
        }
    }
}
