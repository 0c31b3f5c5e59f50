/*
 * Wraps a delegate adapter for a declared type and uses it unchanged for reading. When writing, it
 * may switch to the adapter for the value's runtime class, based on which adapter is more
 * specific.
 */
package app.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {
    private final Gson gson;
    private final TypeAdapter<T> delegate;
    private final Type declaredType;

    RuntimeTypeAdapter(Gson context, TypeAdapter<T> delegate, Type type) {
        this.gson = context;
        this.delegate = delegate;
        this.declaredType = type;
    }

    private Type resolveRuntimeType(Type declaredType, Object value) {
        // Returns the value's class only when the value is non-null and the declared type is
        // Object, a type variable or a plain Class. For example, a declared Object holding a
        // String resolves to String, while parameterized types stay as declared.
        return (value == null || !(declaredType == Object.class || (declaredType instanceof TypeVariable) || (declaredType instanceof Class))) ? declaredType : value.getClass();
    }

    @Override
    public T read(JsonReader in) throws IOException {
        return this.delegate.read(in);
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        TypeAdapter<T> chosen = this.delegate;
        Type runtimeType = resolveRuntimeType(this.declaredType, value);
        // When the runtime class matches the declared type, the delegate is used without a lookup.
        if (runtimeType != this.declaredType) {
            TypeAdapter<T> runtimeTypeAdapter = (TypeAdapter<T>) this.gson.getAdapter(TypeToken.get(runtimeType));
            // Use the runtime type's adapter unless it is the ReflectiveTypeAdapterFactory.Adapter kind while the declared one is not
            if (!(runtimeTypeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter) || this.delegate instanceof ReflectiveTypeAdapterFactory.Adapter) {
                chosen = runtimeTypeAdapter;
            }
        }
        chosen.write(out, value);
    }
}
