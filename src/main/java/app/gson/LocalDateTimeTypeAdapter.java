/*
 * Gson adapter for Joda LocalDateTime that writes the ISO string from toString and reads it back
 * with the ISO parser. Text that does not parse becomes null.
 */
package app.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.LocalDateTime;

import com.drabenix.androidcommon.util.Logger2;

public class LocalDateTimeTypeAdapter extends TypeAdapter<LocalDateTime> {
    @Override
    public LocalDateTime read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        String value = reader.nextString();
        try {
            return LocalDateTime.parse(value);
        } catch (IllegalArgumentException ex) {
            Logger2.debug("Failed to parse date time: " + value, ex);
            return null;
        }
    }

    @Override
    public void write(JsonWriter writer, LocalDateTime value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            // The default ISO form written here is the form LocalDateTime.parse accepts.
            writer.value(value.toString());
        }
    }
}
