package json.adapters;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

/**
 * A JsonAdapter that always handles null values. The downstream adapter
 * will never encounter a null and does not need to.
 */
public final class NullSafeJsonAdapter<T> extends JsonAdapter<T> {

    /**
     * Adapter for the non-null case; nulls are handled here and never reach it.
     */
    public final JsonAdapter<T> delegate;

    public NullSafeJsonAdapter(JsonAdapter<T> jsonAdapter) {
        this.delegate = jsonAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final T fromJson(JsonReader jsonReader) throws IOException {
        // Peek leaves the token in place, so the delegate reads the complete value.
        if (jsonReader.peek() != JsonReader.Token.NULL) {
            return this.delegate.fromJson(jsonReader);
        }
        // The null token must still be consumed, or the reader would stay stuck on it for the next
        // read.
        jsonReader.skipValue();
        return null;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter jsonWriter, T t) throws IOException {
        if (t == null) {
            // Null is written directly as JSON null instead of passing it to the delegate.
            jsonWriter.nullValue();
        } else {
            this.delegate.toJson(jsonWriter, t);
        }
    }

    @Override
    public final String toString() {
        return this.delegate + ".nullSafe()";
    }
}
