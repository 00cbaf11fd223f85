/*
 * Wraps another Moshi adapter and rejects JSON null in both directions before delegating. Reading
 * peeks at the next token, writing checks the value, and either case throws JsonDataException
 * naming the current path. Non-null data goes through to the delegate unchanged.
 */
package json.adapters;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

/**
 * A JsonAdapter that fails when it encounters a null value.
 */
public final class NonNullJsonAdapter<T> extends JsonAdapter<T> {

    public final JsonAdapter<T> delegate;

    public NonNullJsonAdapter(JsonAdapter<T> jsonAdapter) {
        this.delegate = jsonAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final T fromJson(JsonReader jsonReader) throws IOException {
        // peek does not consume the token, so on non-null input the delegate still reads the whole
        // value from its start.
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            throw new JsonDataException("Unexpected null at " + jsonReader.getPath());
        }
        return this.delegate.fromJson(jsonReader);
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter jsonWriter, T t) throws IOException {
        if (t == null) {
            throw new JsonDataException("Unexpected null at " + jsonWriter.getPath());
        }
        this.delegate.toJson(jsonWriter, t);
    }

    @Override
    public final String toString() {
        // A delegate whose toString is "Foo" yields "Foo.nonNull()".
        return this.delegate + ".nonNull()";
    }
}
