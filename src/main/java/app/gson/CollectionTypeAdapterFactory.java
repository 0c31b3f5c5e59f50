package app.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Collections;

import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.$Gson$Types;

/**
 * Builds adapters for any Collection type. Each element is written through RuntimeTypeAdapter, so
 * subclasses are written with their own adapter.
 */
public final class CollectionTypeAdapterFactory implements TypeAdapterFactory {
    private final ConstructorConstructor constructorConstructor;

    public CollectionTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Type type = typeToken.getType();
        Class<? super T> rawType = typeToken.getRawType();
        // Returning null lets Gson try the next factory for non-collection types.
        if (!Collection.class.isAssignableFrom(rawType)) {
            return null;
        }
        Type elementType = $Gson$Types.getCollectionElementType(type, rawType);
        TypeAdapter<?> elementTypeAdapter = gson.getAdapter(TypeToken.get(elementType));
        ObjectConstructor constructor = this.constructorConstructor.get(typeToken);
        // The raw constructor call is needed because T and the element type are only known at
        // runtime.
        TypeAdapter<T> result = new CollectionTypeAdapter(gson, elementType, elementTypeAdapter, constructor);
        return result;
    }

    private final class CollectionTypeAdapter<E> extends TypeAdapter<Collection<E>> {
        private final TypeAdapter<E> elementAdapter;
        private final ObjectConstructor<? extends Collection<E>> constructor;

        public CollectionTypeAdapter(Gson context, Type elementType, TypeAdapter<E> elementAdapter, ObjectConstructor<? extends Collection<E>> constructor) {
            // Wrapping lets writes pick an adapter from each element's runtime class, while reads
            // still use the declared element adapter.
            this.elementAdapter = new RuntimeTypeAdapter(context, elementAdapter, elementType);
            this.constructor = constructor;
        }

        @Override
        public Collection<E> read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                // JSON null becomes an immutable empty list, never null. Adding to the result
                // throws UnsupportedOperationException.
                return Collections.emptyList();
            }
            Collection<E> collection = this.constructor.construct();
            in.beginArray();
            // Null elements are skipped
            while (in.hasNext()) {
                E instance = this.elementAdapter.read(in);
                // Example: [1, null, 2] yields a collection of two elements.
                if (instance != null) {
                    collection.add(instance);
                }
            }
            in.endArray();
            return collection;
        }

        @Override
        public void write(JsonWriter out, Collection<E> collection) throws IOException {
            // A null collection is written as JSON null, not as [].
            if (collection == null) {
                out.nullValue();
                return;
            }
            out.beginArray();
            for (E element : collection) {
                // Unlike read, null elements are handed to the element adapter rather than
                // skipped.
                this.elementAdapter.write(out, element);
            }
            out.endArray();
        }
    }
}
