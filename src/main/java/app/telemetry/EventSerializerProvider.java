package app.telemetry;

import kotlinx.serialization.KSerializer;

public final class EventSerializerProvider {
    public final KSerializer<RemoteLog> serializer() {
        // Always returns the shared ResponseSerializer.INSTANCE.
        return ResponseSerializer.INSTANCE;
    }
}
