/*
 * Supplies the kotlinx.serialization serializer used to encode and decode RemoteLog values.
 */
package app.telemetry;

import kotlinx.serialization.KSerializer;

public final class EventSerializerProvider {
    public final KSerializer<RemoteLog> serializer() {
        // Always returns the shared RemoteLogSerializer.INSTANCE.
        return RemoteLogSerializer.INSTANCE;
    }
}
