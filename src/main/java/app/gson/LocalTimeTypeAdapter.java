/*
 * Gson adapter for Joda LocalTime. It reads hours and minutes, falls back to hours, minutes and
 * seconds, and always writes hours and minutes only.
 */
package app.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;

import com.drabenix.androidcommon.util.Logger2;

public class LocalTimeTypeAdapter extends TypeAdapter<LocalTime> {
    @Override
    public LocalTime read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        String value = reader.nextString();
        try {
            // An input like "14:30:15" fails this pattern and is accepted by the second one. Text
            // matching neither pattern is logged and read as null.
            return LocalTime.parse(value, DateTimeFormat.forPattern("HH:mm"));
        } catch (IllegalArgumentException ex) {
            Logger2.debug("Failed to parse time: " + value, ex);
            try {
                return LocalTime.parse(value, DateTimeFormat.forPattern("HH:mm:ss"));
            } catch (IllegalArgumentException ex2) {
                Logger2.debug("Failed to parse time: " + value, ex2);
                return null;
            }
        }
    }

    @Override
    public void write(JsonWriter writer, LocalTime value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            // Seconds are dropped on write, so 14:30:15 is written as "14:30".
            writer.value(value.toString(DateTimeFormat.forPattern("HH:mm")));
        }
    }
}
