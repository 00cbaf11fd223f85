/*
 * A Gson adapter that reads JSON strings holding a 12-hour clock time with an AM/PM marker into
 * java.sql.Time. FACTORY returns a new adapter for the exact raw type java.sql.Time and null for
 * every other type.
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

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SqlTimeTypeAdapter extends TypeAdapter<Time> {

    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            return typeToken.rawType == Time.class ? (TypeAdapter<T>) new SqlTimeTypeAdapter() : null;
        }
    };
    /**
     * Takes hours from 01 to 12 followed by the marker, as in 03:15:00 PM. Fields missing from the
     * pattern take the format's defaults, and the AM/PM text follows the default locale.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public Time read(JsonReader in) throws MalformedJsonException {
        // A JSON null is consumed and returned as null without touching the format.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String timeString = in.nextString();
        try {
            // Parsing is serialised on this adapter because SimpleDateFormat is not safe for
            // concurrent use.
            synchronized (this) {
                Date date = timeFormat.parse(timeString);
                // Only the millisecond value of the parsed java.util.Date is carried into the
                // Time.
                return new Time(date.getTime());
            }
        } catch (ParseException e) {
            // A ParseException becomes a JsonSyntaxException naming the input and the JSON path,
            // with the original kept as the cause.
            throw new JsonSyntaxException("Failed parsing '" + timeString + "' as SQL Time; at path " + in.getPath(), e);
        }
    }
}
