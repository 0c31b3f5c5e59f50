/*
 * Gson adapter that reads ISO-8601 period text into a Joda Duration and writes the duration's own
 * ISO string.
 */
package app.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.Duration;
import org.joda.time.Period;

import com.drabenix.androidcommon.util.StringUtils;

public class DurationTypeAdapter extends TypeAdapter<Duration> {
    @Override
    public Duration read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        String value = reader.nextString();
        if (!StringUtils.isEmpty2(value)) {
            // For example, "PT1H30M" becomes 90 minutes. Periods with years or months are rejected
            // by Joda's toStandardDuration, since those units have no fixed length.
            return Period.parse(value).toStandardDuration();
        }
        return null;
    }

    @Override
    public void write(JsonWriter writer, Duration value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            // Duration.toString gives seconds form, so 90 minutes is written as "PT5400S", which
            // Period.parse reads back.
            writer.value(value.toString());
        }
    }
}
