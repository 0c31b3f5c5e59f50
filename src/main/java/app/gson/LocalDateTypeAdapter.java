/*
 * Gson adapter for Joda LocalDate that uses a fixed year-month-day pattern in both directions,
 * with JSON null mapped to null.
 */
package app.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

public class LocalDateTypeAdapter extends TypeAdapter<LocalDate> {
    @Override
    public LocalDate read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        String value = reader.nextString();
        // Parse errors are not caught here, so an empty or malformed string makes read throw
        // IllegalArgumentException.
        return LocalDate.parse(value, DateTimeFormat.forPattern("yyyy-MM-dd"));
    }

    @Override
    public void write(JsonWriter writer, LocalDate value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(value.toString(DateTimeFormat.forPattern("yyyy-MM-dd")));
        }
    }
}
