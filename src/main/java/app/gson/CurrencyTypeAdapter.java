/*
 * Gson adapter that writes a Currency as its code only. It reads back either a bare code, resolved
 * through the currency cache given at construction, or a full JSON object.
 */
package app.gson;

import com.drabenix.androiddata.service.webapi.model.Currency;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.account.CurrencyCache;

public class CurrencyTypeAdapter extends TypeAdapter<Currency> {
    private CurrencyCache currencyLookup;

    public CurrencyTypeAdapter(CurrencyCache currencies) {
        this.currencyLookup = currencies;
    }

    @Override
    public Currency read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // A plain string is a currency code
        if (reader.peek() == JsonToken.STRING) {
            String value = reader.nextString();
            // Whatever the cache returns for the code, including null, is returned unchanged.
            return this.currencyLookup.findCurrency(value);
        }
        // Any other token is read by a fresh default Gson. That Gson has no custom adapters, so
        // this adapter is not re-entered and the cache is not consulted.
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        return (Currency) gson.fromJson(reader, Currency.class);
    }

    @Override
    public void write(JsonWriter writer, Currency value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            // Only the code is written, so reading it back relies on the cache to rebuild the full
            // object.
            writer.value(value.getCode());
        }
    }
}
